// Stands in for React Native's FabricUIManager, the UI manager of the new renderer.
package com.facebook.react.fabric;

public class FabricUIManager {
}
