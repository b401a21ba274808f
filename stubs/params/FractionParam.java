// Stands in for react-native-navigation's Fraction option param.
package params;

public class FractionParam extends Param<Double> {

    public FractionParam() {
    }

    public FractionParam(Double value) {
        super(value);
    }
}
