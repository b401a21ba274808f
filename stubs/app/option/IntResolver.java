// Stands in for react-native-navigation's Number option under the name the stack code gives it: a
// NumberParam holding a size or not set.
package app.option;

import params.NumberParam;

public final class IntResolver extends NumberParam {
    public IntResolver(Integer value) {
        super(value);
    }

    public Integer resolve(int defaultValue) {
        return get(defaultValue);
    }
}
