// Stands in for React Native's UIManagerHelper lookup of the event dispatcher that serves a view.
package app.uimanager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.EventDispatcherImpl;
import java.util.Map;
import java.util.WeakHashMap;

public final class EventDispatcherLookup {
    private static final Map<ThemedReactContext, EventDispatcherImpl> DISPATCHERS = new WeakHashMap<>();

    private EventDispatcherLookup() {
    }

    /** The dispatcher of the context's surface, created on first use; null without a context. */
    public static synchronized EventDispatcherImpl getEventDispatcher(ThemedReactContext context, int viewTag) {
        if (context == null) {
            return null;
        }
        // viewTag is ignored; React Native uses it to find the UI manager that owns the
        // dispatcher.
        EventDispatcherImpl dispatcher = DISPATCHERS.get(context);
        if (dispatcher == null) {
            dispatcher = new EventDispatcherImpl();
            DISPATCHERS.put(context, dispatcher);
        }
        return dispatcher;
    }
}
