// Stands in for React Native's WritableMap: a map written for JS.
package com.facebook.react.bridge;

public interface WritableMap {
    void putInt(String key, int value);
}
