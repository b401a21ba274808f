// Stands in for react-native-navigation's Alignment of the title component.
package app.options;

public enum Alignment {
    Center, Fill, Default
}
