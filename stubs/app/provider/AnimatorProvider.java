// Stands in for react-native-navigation's TopBarController: holds the top bar's animator.
package app.provider;

public class AnimatorProvider {
    public final Object factory;

    public AnimatorProvider(Object factory) {
        this.factory = factory;
    }
}
