// Stands in for React Native's EventDispatcherImpl: keeps listeners and hands each dispatched event to them.
package com.facebook.react.uimanager.events;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public final List<Object> h = new ArrayList<>();

    public void c(Object event) {
        for (Object listener : new ArrayList<>(h)) {
            if (listener instanceof EventDispatcherListener) {
                ((EventDispatcherListener) listener).onEventDispatch(event);
            }
        }
    }
}
