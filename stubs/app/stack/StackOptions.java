// Stands in for react-native-navigation's StackPresenter: the stack's default options, its top
// bar and the animators that go with a push or a new root.
package app.stack;

import android.animation.Animator;
import android.view.View;

import java.util.List;

import app.pay.view.ViewOptions;
import app.provider.AnimatorProvider;
import app.render.RenderCallback;
import app.util.AnimatorUtils;
import app.view.controller.ViewController;

public class StackOptions {
    public ViewOptions defaultOptions = new ViewOptions();
    public final AnimatorProvider animatorProvider;
    public Object animatorSource;
    public final View topBar;

    public StackOptions(View topBar, AnimatorProvider animatorProvider) {
        this.topBar = topBar;
        this.animatorProvider = animatorProvider;
    }

    public List<Animator> setRootAnimators(ViewOptions options, StackManager stack, ViewController child) {
        return AnimatorUtils.listOfNotNull(new Object[]{AnimatorUtils.letOrDefault(animatorSource, null, new RenderCallback(options, 4))});
    }

    public float topBarTranslation(StackManager stack, ViewController child) {
        return stack.view.getPaddingTop();
    }

    public int computeTopMargin(StackManager stack, ViewController child) {
        return child.options.topBar.visible.isHidden() ? 0 : stack.view.getPaddingTop();
    }
}
