// Stands in for react-native-navigation's TopBarController: holds the top bar's animator.
package app.provider;

public class TopBarController {
    public final Object animator;

    public TopBarController(Object animator) {
        this.animator = animator;
    }
}
