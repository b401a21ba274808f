// Stands in for React Native's ScrollEvent: a view scrolled by dy pixels.
package fab;

import android.view.View;

/**
 * Unlike React Native's ScrollEvent, this is no Event subclass and carries only a view and dy.
 */
public class ScrollEvent {
    public final View view;
    public final int dy;

    public ScrollEvent(View view, int dy) {
        this.view = view;
        this.dy = dy;
    }
}
