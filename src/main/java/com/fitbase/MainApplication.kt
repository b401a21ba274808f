/*
 * Sets the app up once per process in onCreate: first the SDK, then the ReactGateway around a
 * ReactNativeHost.
 */
package com.fitbase

import android.app.Application
import app.sdk.ComponentsHolder
import com.facebook.react.ReactNativeHost
import com.reactnativenavigation.react.ReactGateway

/**
 * The application: initialises the payment SDK and builds the React host that every activity of
 * the app shares.
 */
class MainApplication : Application() {
    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException; only this class
     * assigns it.
     */
    lateinit var hostHolder: ReactGateway
        private set

    override fun onCreate() {
        super.onCreate()
        ComponentsHolder.initialize(this)
        hostHolder = ReactGateway(ReactNativeHost(this))
    }
}
