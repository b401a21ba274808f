// Stands in for lottie-react-native's LottieAnimationViewManagerImpl.sendOnAnimationFinishEvent: tells the
// view's surface that its animation ended.
package helpers;

import app.uimanager.EventDispatcherLookup;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.h_2;
import motion.MotionTarget;

public final class ViewAnimations {
    private ViewAnimations() {
    }

    public static void sendViewEvent(MotionTarget view, boolean isCancelled) {
        ThemedReactContext context = (ThemedReactContext) view.getContext();
        h_2 dispatcher = EventDispatcherLookup.getEventDispatcher(context, view.getId());
        if (dispatcher != null) {
            dispatcher.c(new AnimationFinishEvent(context.b, view.getId(), isCancelled));
        }
    }
}
