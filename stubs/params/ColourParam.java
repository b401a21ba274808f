// Stands in for react-native-navigation's Colour option param.
package params;

public class ColourParam extends Param<Integer> {

    public ColourParam() {
    }

    public ColourParam(Integer value) {
        super(value);
    }

    public boolean isSet() {
        return hasValue();
    }

    public int currentValue() {
        return get();
    }

    public int valueOr(int defaultValue) {
        return get(defaultValue);
    }

    public ColourParam copy() {
        return new ColourParam(value);
    }
}
