// Stands in for react-native-navigation's show/dismiss modal animation options.
package app.options;

public class ModalAnimationOptions {
    public ScreenAnimationOptions enter = new ScreenAnimationOptions();
    public ScreenAnimationOptions exit = new ScreenAnimationOptions();

    ModalAnimationOptions withDefaults(ModalAnimationOptions defaults) {
        ModalAnimationOptions result = new ModalAnimationOptions();
        result.enter = enter.withDefaults(defaults.enter);
        result.exit = exit.withDefaults(defaults.exit);
        return result;
    }
}
