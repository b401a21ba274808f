// Stands in for react-native-navigation's Options: the layout options of a screen.
package app.options;

public class Options {
    public ModalOptions modalOptions = new ModalOptions();
    public AnimationsOptions animations = new AnimationsOptions();

    /** A copy of these options with every unset value taken from the defaults. */
    public Options withDefaultOptions(Options defaults) {
        Options result = new Options();
        result.modalOptions = modalOptions.withDefaults(defaults.modalOptions);
        result.animations = animations.withDefaults(defaults.animations);
        return result;
    }
}
