// Stands in for react-native-navigation's ScreenAnimationListener: told when a screen animation starts, ends or is cancelled.
package app.modal.anim;

public abstract class ScreenAnimationListener {
    public void onStart() {
    }

    public void onEnd() {
    }

    public void onCancel() {
    }
}
