// Stands in for React Native's DeviceEventManagerModule: sends URL and hardware-back events to JS.
package com.facebook.react.modules.core

import android.net.Uri
import com.facebook.react.bridge.ReactContext

class DeviceEventManagerModule(
    private val reactContext: ReactContext,
    private val defaultBackHandler: () -> Unit,
) {
    fun emitNewIntentReceived(uri: Uri) {
        // React Native's sends a map with the string under url.
        reactContext.emitDeviceEvent("url", uri.toString())
    }

    fun emitHardwareBackPressed() {
        reactContext.emitDeviceEvent("hardwareBackPress", null)
        // No JS bundle runs here, so no JS back handler takes the press: the default one runs,
        // as React Native's BackHandler does when no subscriber returns true.
        defaultBackHandler()
    }
}
