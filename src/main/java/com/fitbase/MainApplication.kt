package com.fitbase

import android.app.Application
import com.facebook.react.ReactNativeHost
import com.reactnativenavigation.react.ReactGateway

/**
 * The application: builds the React host that every activity of the app shares.
 */
class MainApplication : Application() {
    lateinit var hostHolder: ReactGateway
        private set

    override fun onCreate() {
        super.onCreate()
        hostHolder = ReactGateway(ReactNativeHost(this))
    }
}
