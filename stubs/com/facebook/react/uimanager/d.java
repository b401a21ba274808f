// Stands in for React Native's Fabric StateUpdateCallback: builds the state update a view sends.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.WritableMap;

public interface d {
    WritableMap e();
}
