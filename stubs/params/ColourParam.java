// Stands in for react-native-navigation's Colour option param.
package params;

public class ColourParam extends Param<Integer> {

    public ColourParam() {
    }

    public ColourParam(Integer value) {
        super(value);
    }
}
