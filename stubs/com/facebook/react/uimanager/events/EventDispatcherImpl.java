// Stands in for React Native's EventDispatcherImpl: keeps listeners and hands each dispatched event to them.
package com.facebook.react.uimanager.events;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcherImpl {
    public final List<Object> listeners = new ArrayList<>();

    /**
     * Only tells listeners; React Native's also queues it for JS.
     */
    public void dispatchEvent(Object event) {
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof EventDispatcherListener) {
                ((EventDispatcherListener) listener).onEventDispatch(event);
            }
        }
    }
}
