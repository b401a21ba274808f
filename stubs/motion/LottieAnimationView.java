// Stands in for Lottie's LottieAnimationView: an image view that plays an animation.
package motion;

import android.content.Context;
import android.widget.ImageView;

/**
 * Only the ImageView base is here; this stub has none of Lottie's animation methods.
 */
public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context) {
        super(context);
    }
}
