// Stands in for react-native-navigation's Number option param.
package params;

public class NumberParam extends Param<Integer> implements source.SizeSource {

    public NumberParam() {
    }

    public NumberParam(Integer value) {
        super(value);
    }

    @Override
    public Object current() {
        return get();
    }
}
