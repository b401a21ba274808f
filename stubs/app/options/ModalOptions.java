// Stands in for react-native-navigation's ModalOptions.
package app.options;

public class ModalOptions {
    public ModalPresentationStyle presentationStyle = ModalPresentationStyle.Unspecified;

    ModalOptions withDefaults(ModalOptions defaults) {
        ModalOptions result = new ModalOptions();
        result.presentationStyle = presentationStyle != ModalPresentationStyle.Unspecified
                ? presentationStyle : defaults.presentationStyle;
        return result;
    }
}
