// Stands in for react-native-navigation's Bool option: a boolean that may be left undefined.
package app.params;

public class BoolParam {
    private final Boolean value;

    public BoolParam(Boolean value) {
        this.value = value;
    }

    public boolean hasValue() {
        return value != null;
    }

    public boolean isTrue() {
        return value != null && value;
    }

    public boolean isFalse() {
        return value != null && !value;
    }

    public boolean isTrueOrUndefined() {
        return value == null || value;
    }

    public Boolean get(Boolean defaultValue) {
        return value != null ? value : defaultValue;
    }

    /** This value where defined, else the other one. */
    public BoolParam orElse(BoolParam other) {
        return value != null || other == null ? this : other;
    }
}
