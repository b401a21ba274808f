// Stands in for React Native's ReactContext: keeps the host lifecycle state, the native modules and
// the events sent to JS, and passes host and activity events to the listening modules.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.facebook.react.common.LifecycleState

class ReactContext(base: Context) : ContextWrapper(base) {
    var lifecycleState = LifecycleState.BEFORE_CREATE
        private set

    var currentActivity: Activity? = null
        private set

    val lifecycleListeners = mutableListOf<LifecycleEventListener>()

    val activityListeners = mutableListOf<ActivityEventListener>()

    /** Events emitted to JS, as (event name, data) in the order sent. */
    val emittedEvents = mutableListOf<Pair<String, Any?>>()

    private val nativeModules = HashMap<Class<*>, Any>()

    fun addNativeModule(module: Any) {
        nativeModules[module.javaClass] = module
    }

    fun <T> getNativeModule(moduleClass: Class<T>): T? {
        return moduleClass.cast(nativeModules[moduleClass])
    }

    fun emitDeviceEvent(eventName: String, data: Any?) {
        emittedEvents.add(eventName to data)
    }

    fun onHostResume(activity: Activity?) {
        lifecycleState = LifecycleState.RESUMED
        currentActivity = activity
        for (listener in lifecycleListeners.toList()) {
            listener.onHostResume()
        }
    }

    fun onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME
        for (listener in lifecycleListeners.toList()) {
            listener.onHostPause()
        }
    }

    fun onHostDestroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE
        for (listener in lifecycleListeners.toList()) {
            listener.onHostDestroy()
        }
        currentActivity = null
    }

    fun onNewIntent(activity: Activity?, intent: Intent?) {
        currentActivity = activity
        for (listener in activityListeners.toList()) {
            listener.onNewIntent(intent)
        }
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        for (listener in activityListeners.toList()) {
            listener.onActivityResult(activity, requestCode, resultCode, data)
        }
    }
}
