// Stands in for kotlin-reflect's ReflectClassStructure: the annotation value types passed on as
// plain values.
package og;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class e_2 {
    public static final Set<Class<?>> a = new HashSet<>(Arrays.asList(
            Integer.class, Character.class, Byte.class, Long.class, Short.class, Boolean.class, Double.class, Float.class,
            int[].class, char[].class, byte[].class, long[].class, short[].class, boolean[].class, double[].class, float[].class,
            Class.class, String.class));

    private e_2() {
    }
}
