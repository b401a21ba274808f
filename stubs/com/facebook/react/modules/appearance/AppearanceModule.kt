// Stands in for React Native's AppearanceModule: tells JS when the night mode of the configuration changes.
package com.facebook.react.modules.appearance

import android.content.Context
import android.content.res.Configuration
import com.facebook.react.bridge.ReactContext

class AppearanceModule(private val reactContext: ReactContext) {
    private var colorScheme = schemeOf(reactContext)

    fun onConfigurationChanged(currentContext: Context) {
        val scheme = schemeOf(currentContext)
        if (scheme != colorScheme) {
            colorScheme = scheme
            // Sends the bare scheme; React Native's wraps it in a map under colorScheme.
            reactContext.emitDeviceEvent("appearanceChanged", scheme)
        }
    }

    private fun schemeOf(context: Context): String {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
    }
}
