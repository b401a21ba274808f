// Stands in for lottie-react-native's animation finish event: the animation of a view ended or was cancelled.
package helpers;

import com.facebook.react.uimanager.events.Event;

public class AnimationFinishEvent extends Event {
    public final boolean isCancelled;

    public AnimationFinishEvent(int surfaceId, int viewTag, boolean isCancelled) {
        super(surfaceId, viewTag);
        this.isCancelled = isCancelled;
    }

    @Override
    public String getEventName() {
        return "topAnimationFinish";
    }
}
