package com.facebook.react.uimanager.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dispatches events to the listeners registered in h.
 */
public class h_2 {
    public final List<Object> h = new CopyOnWriteArrayList<>();

    public void c(Event event) {
        for (Object listener : h) {
            if (listener instanceof EventDispatcherListener) {
                ((EventDispatcherListener) listener).onEventDispatch(event);
            }
        }
    }
}
