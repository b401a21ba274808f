// Stands in for react-native-navigation's ModalPresentationStyle.
package app.options;

public enum ModalPresentationStyle {
    Unspecified, None, FullScreen, OverFullScreen, OverCurrentContext, PageSheet
}
