// Stands in for react-native-navigation's NavigationReactInitializer: tells JS the app launched once
// both a React context and a resumed activity exist.
package com.reactnativenavigation.react

import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactContext

class NavigationReactInitializer(val host: ReactInstanceManager) : ReactInstanceEventListener {
    var pendingReload = true

    var resumed = false

    override fun onContextReady(context: ReactContext?) {
        if (context == null || !resumed) {
            return
        }
        pendingReload = false
        context.emitDeviceEvent("RNN.AppLaunched", null)
    }
}
