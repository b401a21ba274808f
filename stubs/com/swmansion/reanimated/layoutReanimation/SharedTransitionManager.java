// Stands in for Reanimated's SharedTransitionManager: the parents whose transitions it restores.
package com.swmansion.reanimated.layoutReanimation;

import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class SharedTransitionManager {
    public final List<ViewParent> restoredParents = new ArrayList<>();

    public static void restoreParent(SharedTransitionManager manager, ViewParent parent) {
        manager.restoredParents.add(parent);
    }
}
