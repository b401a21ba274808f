package androidx.fragment.app;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Box for one value. Made with no value, it is a property delegate whose value must be set before
 * it is read.
 */
public final class p_2<T> implements ReadWriteProperty<Object, T> {
    public Object a;

    public p_2() {
    }

    public p_2(Object a) {
        this.a = a;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue(Object thisRef, KProperty<?> property) {
        if (a == null) {
            throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
        }
        return (T) a;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        a = value;
    }
}
