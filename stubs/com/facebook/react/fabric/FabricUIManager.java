// Stands in for React Native's Fabric UI manager, which the code only passes around.
package com.facebook.react.fabric;

public class FabricUIManager {
}
