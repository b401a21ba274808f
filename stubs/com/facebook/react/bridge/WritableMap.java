// Stands in for React Native's WritableMap: a map written for JS.
package com.facebook.react.bridge;

/**
 * Only three put methods; React Native's has putString, putBoolean, putNull and more.
 */
public interface WritableMap extends ReadableMap {
    void putInt(String key, int value);

    void putDouble(String key, double value);

    void putMap(String key, ReadableMap value);
}
