// Stands in for React Native's ReactInstanceEventListener: told when a React context is ready.
package com.facebook.react

import com.facebook.react.bridge.ReactContext

interface ReactInstanceEventListener {
    fun onContextReady(context: ReactContext?)
}
