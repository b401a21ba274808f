// Stands in for React Native's LifecycleEventListener: a native module told of host resume, pause and destroy.
package com.facebook.react.bridge

interface LifecycleEventListener {
    fun onHostResume()

    fun onHostPause()

    fun onHostDestroy()
}
