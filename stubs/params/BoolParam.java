// Stands in for react-native-navigation's Bool option param.
package params;

public class BoolParam extends Param<Boolean> {

    public BoolParam() {
    }

    public BoolParam(Boolean value) {
        super(value);
    }

    public boolean isTrue() {
        return hasValue() && value;
    }

    public boolean isFalse() {
        return hasValue() && !value;
    }

    public boolean isTrueOrUndefined() {
        return !hasValue() || value;
    }

    public boolean isFalseOrUndefined() {
        return !hasValue() || !value;
    }

    public boolean isTrueOrUnset() {
        return isTrueOrUndefined();
    }

    public BoolParam copy() {
        return new BoolParam(value);
    }
}
