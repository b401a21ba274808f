// Stands in for react-native-navigation's JsDevReloadHandler: on the reload broadcast the owner drops
// its views and the React context is built again.
package com.reactnativenavigation.react

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.facebook.react.ReactInstanceManager
import host.LifecycleHost

class JsDevReloadHandler(private val manager: ReactInstanceManager) {
    var owner: LifecycleHost? = null

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            owner?.reloadContent()
            manager.recreateInstance()
        }
    }
}
