// Stands in for react-native-navigation's AnimationsOptions.
package app.options;

/**
 * Only modal animations here; the library class also has push and pop.
 */
public class AnimationsOptions {
    public ModalAnimationOptions showModal = new ModalAnimationOptions();
    public ModalAnimationOptions dismissModal = new ModalAnimationOptions();

    AnimationsOptions withDefaults(AnimationsOptions defaults) {
        AnimationsOptions result = new AnimationsOptions();
        result.showModal = showModal.withDefaults(defaults.showModal);
        result.dismissModal = dismissModal.withDefaults(defaults.dismissModal);
        return result;
    }
}
