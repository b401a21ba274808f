// Stand-in for React Native's bridge Promise (the JS promise a native module settles); React
// Native's Android artifact is not served here.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    /**
     * Only this reject; React Native's Promise has more overloads.
     */
    void reject(String code, String message);
}
