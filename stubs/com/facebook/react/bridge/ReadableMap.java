// Stands in for React Native's ReadableMap: a map passed from JavaScript.
package com.facebook.react.bridge;

/**
 * None of React Native's getters, such as getString or hasKey.
 */
public interface ReadableMap {
}
