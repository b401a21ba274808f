// Stands in for react-native-navigation's StackPresenter: the stack's default options, its top
// bar and the animators that go with a push or a new root.
package app.stack;

import android.animation.Animator;
import android.view.View;

import java.util.List;

import app.pay.view.ViewOptions;
import app.provider.TopBarController;
import app.render.RenderCallback;
import app.util.AnimatorUtils;
import app.view.controller.ViewController;

public class StackPresenter {
    public ViewOptions defaultOptions = new ViewOptions();
    public final TopBarController topBarController;
    public Object animatorSource;
    public final View topBar;

    public StackPresenter(View topBar, TopBarController topBarController) {
        this.topBar = topBar;
        this.topBarController = topBarController;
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
