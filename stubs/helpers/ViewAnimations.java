// Stands in for lottie-react-native's LottieAnimationViewManagerImpl.sendOnAnimationFinishEvent: tells the
// view's surface that its animation ended.
package helpers;

import app.uimanager.EventDispatcherLookup;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.EventDispatcherImpl;
import motion.LottieAnimationView;

public final class ViewAnimations {
    private ViewAnimations() {
    }

    public static void sendViewEvent(LottieAnimationView view, boolean isCancelled) {
        ThemedReactContext context = (ThemedReactContext) view.getContext();
        EventDispatcherImpl dispatcher = EventDispatcherLookup.getEventDispatcher(context, view.getId());
        if (dispatcher != null) {
            dispatcher.dispatchEvent(new AnimationFinishEvent(context.surfaceId, view.getId(), isCancelled));
        }
    }
}
