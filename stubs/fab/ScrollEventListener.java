// Stands in for react-native-navigation's ScrollEventListener: passes vertical scroll deltas of the
// target view (any view when target is null) to the scroll handler, or the summed offset to a bar handler.
package fab;

import android.view.View;
import com.facebook.react.uimanager.events.EventDispatcherListener;
import ui.scroll.ScrollTranslationHandler;

public class ScrollEventListener implements EventDispatcherListener {
    public View target;
    public Object primary;
    public Object secondary;
    public final Object dispatcher;
    private float offset;

    public ScrollEventListener(Object dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onEventDispatch(Object event) {
        if (event instanceof ScrollEvent && primary instanceof FabCollapseBehaviour) {
            ScrollEvent scroll = (ScrollEvent) event;
            if (target == null || target == scroll.view) {
                ((FabCollapseBehaviour) primary).onVerticalScroll(scroll.dy);
            }
        } else if (event instanceof ScrollEvent && primary instanceof ScrollTranslationHandler) {
            ScrollEvent scroll = (ScrollEvent) event;
            if (target == null || target == scroll.view) {
                ScrollTranslationHandler handler = (ScrollTranslationHandler) primary;
                offset = Math.min(0f, offset - scroll.dy);
                if (scroll.dy > 0) {
                    handler.applyTranslationY(offset);
                } else {
                    handler.updateVisibility(offset);
                }
            }
        }
    }
}
