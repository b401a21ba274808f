// Stands in for react-native-navigation's ReactGateway: the React host with its launch initializer
// and dev-reload handler, built over the host's instance manager.
package com.reactnativenavigation.react

import com.facebook.react.ReactNativeHost

class ReactGateway(val reactHost: ReactNativeHost) {
    val delegate = NavigationReactInitializer(reactHost.obtainManager())

    val navigatorHolder = JsDevReloadHandler(reactHost.obtainManager())
}
