package com.facebook.imagepipeline.nativecode;

import android.view.View;
import android.view.ViewGroup;

public final class b_2 {
    /**
     * Finds the first descendant of root with the given id, or null; root itself is not matched.
     */
    public static View k(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
