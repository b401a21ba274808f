// Stands in for React Native's EventAnimationDriverMatchSpec: whether an event drives an animation.
package com.facebook.react.uimanager.events;

public interface c_2 {
    boolean p(int viewTag, String eventName);
}
