// Stands in for React Native's WritableNativeMap (native-backed there): a JVM map of the values put in it.
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableNativeMap extends HashMap<String, Object> implements WritableMap {
    @Override
    public void putInt(String key, int value) {
        put(key, value);
    }
}
