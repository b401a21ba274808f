// Stands in for React Native's ReactNativeHost: creates the instance manager on first use and keeps it.
package com.facebook.react

import android.app.Application

class ReactNativeHost(private val application: Application) {
    var manager: ReactInstanceManager? = null
        private set

    fun obtainManager(): ReactInstanceManager {
        return manager ?: ReactInstanceManager(application).also { manager = it }
    }
}
