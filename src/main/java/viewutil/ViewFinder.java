/*
 * Searches a view tree for the first view of a given type.
 */
package viewutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds the first view of a class in a view tree, the root included, depth first.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T> T findView(View root, Class<T> type) {
        // The root is checked before its children, and the children in index order; null means no
        // view of the type was found.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
