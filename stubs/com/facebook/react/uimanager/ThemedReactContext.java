// Stands in for React Native's ThemedReactContext: the context of a view hosted on a React surface.
package com.facebook.react.uimanager;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Extends ContextWrapper, not ReactContext as React Native's does.
 */
public class ThemedReactContext extends ContextWrapper {
    /** The id of the surface the views of this context belong to. */
    public final int surfaceId;

    public ThemedReactContext(Context base, int surfaceId) {
        super(base);
        this.surfaceId = surfaceId;
    }
}
