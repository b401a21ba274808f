// Stands in for react-native-navigation's Text option parameter: a string that may be unset.
package params;

public class Text {
    private final String value;

    public Text(String value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
