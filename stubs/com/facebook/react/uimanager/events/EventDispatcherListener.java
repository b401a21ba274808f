// Stands in for React Native's EventDispatcherListener: told of each event an EventDispatcher dispatches.
package com.facebook.react.uimanager.events;

public interface EventDispatcherListener {
    void onEventDispatch(Event event);
}
