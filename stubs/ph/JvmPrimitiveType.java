// Stands in for kotlin-reflect's JvmPrimitiveType: a Java primitive and its Kotlin type.
package ph;

import gg.PrimitiveType;

/**
 * Lacks the JVM descriptors and wrapper class names that kotlin-reflect's enum also carries.
 */
public enum JvmPrimitiveType {
    BOOLEAN("boolean", PrimitiveType.BOOLEAN), CHAR("char", PrimitiveType.CHAR), BYTE("byte", PrimitiveType.BYTE),
    SHORT("short", PrimitiveType.SHORT), INT("int", PrimitiveType.INT), FLOAT("float", PrimitiveType.FLOAT),
    LONG("long", PrimitiveType.LONG), DOUBLE("double", PrimitiveType.DOUBLE);

    private final String javaName;
    private final PrimitiveType primitiveType;

    JvmPrimitiveType(String javaName, PrimitiveType primitiveType) {
        this.javaName = javaName;
        this.primitiveType = primitiveType;
    }

    public static JvmPrimitiveType get(String javaName) {
        for (JvmPrimitiveType type : values()) {
            if (type.javaName.equals(javaName)) {
                return type;
            }
        }
        throw new AssertionError("Non-primitive type name passed: " + javaName);
    }

    public PrimitiveType getPrimitiveType() {
        return primitiveType;
    }
}
