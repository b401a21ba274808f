// Stands in for react-native-navigation's Number option: a value that may be left undefined.
package app.params;

public class NumberParam {
    public final Integer value;

    public NumberParam() {
        this(null);
    }

    public NumberParam(Integer value) {
        this.value = value;
    }

    public boolean hasValue() {
        return value != null;
    }
}
