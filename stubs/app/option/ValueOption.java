// Stands in for react-native-navigation's Colour option: a value or not set.
package app.option;

public final class ValueOption {
    public final Integer value;

    public ValueOption(Integer value) {
        this.value = value;
    }

    public boolean hasValue() {
        return value != null;
    }

    public Integer get(Integer defaultValue) {
        return value != null ? value : defaultValue;
    }
}
