// Stands in for react-native-navigation's Number option: a size or not set.
package app.option;

public final class IntResolver {
    public final Integer value;

    public IntResolver(Integer value) {
        this.value = value;
    }

    public Integer resolve(int defaultValue) {
        return value != null ? value : defaultValue;
    }
}
