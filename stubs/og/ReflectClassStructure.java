// Stands in for kotlin-reflect's ReflectClassStructure: the annotation value types passed on as
// plain values.
package og;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ReflectClassStructure {
    public static final Set<Class<?>> TYPES_ELIGIBLE_FOR_SIMPLE_VISIT = new HashSet<>(Arrays.asList(
            Integer.class, Character.class, Byte.class, Long.class, Short.class, Boolean.class, Double.class, Float.class,
            int[].class, char[].class, byte[].class, long[].class, short[].class, boolean[].class, double[].class, float[].class,
            Class.class, String.class));

    private ReflectClassStructure() {
    }
}
