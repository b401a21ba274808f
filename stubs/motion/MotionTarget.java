// Stands in for Lottie's LottieAnimationView: an image view that plays an animation.
package motion;

import android.content.Context;
import android.widget.ImageView;

public class MotionTarget extends ImageView {
    public MotionTarget(Context context) {
        super(context);
    }
}
