// Stands in for React Native's ReactInstanceManager: no JS engine runs here; it keeps the host
// lifecycle state and creates a React context with the core native modules on demand.
package com.facebook.react

import android.app.Activity
import android.content.Context
import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.appearance.AppearanceModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import handlers.BackPressHandler

class ReactInstanceManager(
    private val appContext: Context,
    val devSupportEnabled: Boolean = false,
) {
    val listeners = mutableListOf<ReactInstanceEventListener>()

    var hasInstance = false
        private set

    var currentActivity: Activity? = null

    var backHandler: BackPressHandler? = null

    var lifecycleState = LifecycleState.BEFORE_CREATE

    val strictActivityChecks = false

    /** Set once the dev tools are switched on for an attached window. */
    var devToolsActive = false

    private var context: ReactContext? = null

    fun currentContext(): ReactContext? = context

    fun moveToResumed(force: Boolean) {
        val current = context
        if (current != null &&
            (force || lifecycleState == LifecycleState.BEFORE_RESUME || lifecycleState == LifecycleState.BEFORE_CREATE)
        ) {
            current.onHostResume(currentActivity)
        }
        lifecycleState = LifecycleState.RESUMED
    }

    fun createInstance() {
        hasInstance = true
        // The context is built at once on the calling thread; React Native builds it in the
        // background and tells listeners later, on the UI thread.
        setupContext()
    }

    /** Drops the current context and builds a fresh one, as a JS reload does. */
    fun recreateInstance() {
        val old = context
        if (old != null && lifecycleState == LifecycleState.RESUMED) {
            old.onHostPause()
        }
        old?.onHostDestroy()
        context = null
        createInstance()
    }

    private fun setupContext() {
        val created = ReactContext(appContext)
        created.addNativeModule(AppearanceModule(created))
        created.addNativeModule(DeviceEventManagerModule(created) { backHandler?.handleBackPress() })
        context = created
        if (lifecycleState == LifecycleState.RESUMED) {
            created.onHostResume(currentActivity)
        }
        for (listener in listeners.toList()) {
            listener.onContextReady(created)
        }
    }

    fun onBackPressed() {
        val current = context
        if (current == null) {
            backHandler?.handleBackPress()
        } else {
            current.getNativeModule(DeviceEventManagerModule::class.java)!!.emitHardwareBackPressed()
        }
    }
}
