/*
 * One static search for a view by id below a given root, used by findRequired in the card views;
 * the protected constructor lets the class be extended.
 */
package com.facebook.imagepipeline.nativecode;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups of the view bindings; also the base of a class lookup's results.
 */
public class Lookup {
    protected Lookup() {
    }

    /** The first descendant of {@code root} (not the root itself) with the id, or null. */
    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child's findViewById checks that child and then its subtree, in child order, so
            // a root that itself has the id is never returned.
            View child = group.getChildAt(i).findViewById(id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
