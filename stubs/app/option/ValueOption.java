// Stands in for react-native-navigation's Colour option under the name the stack code gives it: a
// ColourParam with a value or not set.
package app.option;

import params.ColourParam;

public final class ValueOption extends ColourParam {
    public ValueOption(Integer value) {
        super(value);
    }
}
