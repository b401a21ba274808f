// Stands in for React Native's EventDispatcherListener.
package com.facebook.react.uimanager.events;

public interface EventDispatcherListener {
    void onEventDispatch(Object event);
}
