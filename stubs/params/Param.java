// Stands in for react-native-navigation's Param: an option value that may be undefined.
package params;

public class Param<T> {
    protected T value;
    public boolean consumed;

    public Param() {
    }

    public Param(T value) {
        this.value = value;
    }

    public boolean hasValue() {
        return value != null && !consumed;
    }

    public T get() {
        if (!hasValue()) {
            throw new IllegalStateException("Tried to get a value that is undefined");
        }
        return value;
    }

    public T get(T defaultValue) {
        return hasValue() ? value : defaultValue;
    }

    /** Takes the other's value where that one is set. */
    public void mergeWith(Param<T> other) {
        if (other.value != null) {
            value = other.value;
        }
    }

    /** Takes the other's value where this one is unset. */
    public void mergeWithDefault(Param<T> other) {
        if (value == null) {
            value = other.value;
        }
    }
}
