// Stands in for React Native's ReactContext: the context of a running React instance. Keeps the host
// lifecycle state, the native modules and the events sent to JS, and passes host and activity events
// to the listening modules.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class ReactContext extends ContextWrapper {
    private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;
    /**
     * A strong reference, where React Native keeps the current activity behind a weak reference.
     */
    private Activity currentActivity;
    /**
     * Adding a listener straight to this list does not call it back when the host is already
     * resumed, unlike React Native's addLifecycleEventListener; duplicates also stay, where React
     * Native keeps a set.
     */
    private final List<LifecycleEventListener> lifecycleListeners = new ArrayList<>();
    private final List<ActivityEventListener> activityListeners = new ArrayList<>();
    /** Events emitted to JS, as (event name, data) in the order sent. */
    private final List<Pair<String, Object>> emittedEvents = new ArrayList<>();
    private final Map<Class<?>, Object> nativeModules = new HashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public List<LifecycleEventListener> getLifecycleListeners() {
        return lifecycleListeners;
    }

    public List<ActivityEventListener> getActivityListeners() {
        return activityListeners;
    }

    public List<Pair<String, Object>> getEmittedEvents() {
        return emittedEvents;
    }

    public void addNativeModule(Object module) {
        nativeModules.put(module.getClass(), module);
    }

    public <T> T getNativeModule(Class<T> moduleClass) {
        return moduleClass.cast(nativeModules.get(moduleClass));
    }

    /**
     * Only recorded here; React Native's version hands the event to the JS device event emitter.
     */
    public void emitDeviceEvent(String eventName, Object data) {
        emittedEvents.add(new Pair<>(eventName, data));
    }

    public void onHostResume(Activity activity) {
        lifecycleState = LifecycleState.RESUMED;
        currentActivity = activity;
        for (LifecycleEventListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
        for (LifecycleEventListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        for (LifecycleEventListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onHostDestroy();
        }
        currentActivity = null;
    }

    public void onNewIntent(Activity activity, Intent intent) {
        currentActivity = activity;
        for (ActivityEventListener listener : new ArrayList<>(activityListeners)) {
            listener.onNewIntent(intent);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : new ArrayList<>(activityListeners)) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
