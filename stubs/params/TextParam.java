// Stands in for react-native-navigation's Text option param.
package params;

public class TextParam extends Param<String> {

    public TextParam() {
    }

    public TextParam(String value) {
        super(value);
    }

    public boolean isPresent() {
        return hasValue();
    }

    public Object value() {
        return get();
    }
}
