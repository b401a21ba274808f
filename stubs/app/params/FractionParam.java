// Stands in for react-native-navigation's Fraction option: a value that may be left undefined.
package app.params;

public class FractionParam {
    public final Double value;

    public FractionParam() {
        this(null);
    }

    public FractionParam(Double value) {
        this.value = value;
    }

    public boolean hasValue() {
        return value != null;
    }
}
