/*
 * Holds a single value, optionally as a Kotlin property delegate that refuses reads while the
 * value is null.
 */
package androidx.fragment.app;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Box for one value. Made with no value, it is a property delegate whose value must be set before
 * it is read.
 */
public final class ValueBox<T> implements ReadWriteProperty<Object, T> {
    public Object value;

    public ValueBox() {
    }

    public ValueBox(Object value) {
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue(Object thisRef, KProperty<?> property) {
        // Null counts as unset, so setting null, or building the box with null, makes the next
        // read throw.
        if (value == null) {
            throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
        }
        return (T) this.value;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        this.value = value;
    }
}
