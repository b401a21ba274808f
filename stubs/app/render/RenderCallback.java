// Stands in for react-native-navigation's lambda that asks a bar animator for its push animation.
package app.render;

import app.anim.AnimatorFactory;
import app.pay.view.ViewOptions;
import kotlin.jvm.functions.Function1;

public class RenderCallback implements Function1<Object, Object> {
    private final ViewOptions options;

    public RenderCallback(ViewOptions options, int kind) {
        this.options = options;
    }

    @Override
    public Object invoke(Object animator) {
        return ((AnimatorFactory) animator).createTopBar(options.transition.push.topBarAnimation, options.topBar.visible, 0f);
    }
}
