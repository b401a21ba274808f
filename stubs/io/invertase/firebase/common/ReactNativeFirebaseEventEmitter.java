// Stands in for react-native-firebase's event emitter: events wait until JS is ready and a React context is attached.
package io.invertase.firebase.common;

import com.facebook.react.bridge.ReactContext;

import io.invertase.firebase.interfaces.NativeEvent;

import java.util.ArrayList;
import java.util.List;

public class ReactNativeFirebaseEventEmitter {
    public ReactContext reactContext;
    public boolean jsReady;
    public final List<NativeEvent> queued = new ArrayList<>();
    public final List<NativeEvent> sent = new ArrayList<>();

    public static void attachReactContext(ReactNativeFirebaseEventEmitter emitter, ReactContext context) {
        emitter.reactContext = context;
        emitter.flush();
    }

    public static void sendEvent(ReactNativeFirebaseEventEmitter emitter, NativeEvent event) {
        emitter.queued.add(event);
        emitter.flush();
    }

    public static void notifyJsReady(ReactNativeFirebaseEventEmitter emitter, Boolean ready) {
        emitter.jsReady = ready;
        emitter.flush();
    }

    /**
     * Flushed events only move to the sent list here, where the real emitter passes them to JS
     * through the React context.
     */
    private void flush() {
        if (jsReady && reactContext != null) {
            sent.addAll(queued);
            queued.clear();
        }
    }
}
