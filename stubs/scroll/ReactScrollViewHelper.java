// Stands in for React Native's ReactScrollViewHelper.updateFabricScrollState: records the scroll position
// the surface was last told about.
package scroll;

import android.view.ViewGroup;

public final class ReactScrollViewHelper {
    private ReactScrollViewHelper() {
    }

    /**
     * This only records the offsets, while React Native also sends them to the view's Fabric
     * state.
     */
    public static void updateFabricScrollState(ViewGroup view) {
        ScrollState state = ((MyNestedScrollView) view).reactScrollViewScrollState;
        state.lastStateUpdateScrollX = view.getScrollX();
        state.lastStateUpdateScrollY = view.getScrollY();
    }
}
