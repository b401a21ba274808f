// Stands in for react-native-navigation's TopTabOptions.
package app.optionset;

public class OptionSet {
    public final int kind;

    public OptionSet(int kind) {
        this.kind = kind;
    }
}
