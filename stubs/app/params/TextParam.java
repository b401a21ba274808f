// Stands in for react-native-navigation's Text option: a value that may be left undefined.
package app.params;

public class TextParam {
    public final String value;

    public TextParam() {
        this(null);
    }

    public TextParam(String value) {
        this.value = value;
    }

    public boolean hasValue() {
        return value != null;
    }
}
