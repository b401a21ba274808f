/*
 * Turns a Class into its JVM descriptor string: a fixed letter for each primitive, and a slashed
 * binary name otherwise.
 */
package pg;

/**
 * JVM type descriptors of classes: "I" for int, "[J" for long[], "Ljava/lang/String;" for String.
 */
public final class ClassDescriptors {
    private ClassDescriptors() {
    }

    public static String descriptorOf(Class<?> type) {
        // Checked first because Class.isPrimitive is also true for void.
        if (type == Void.TYPE) {
            return "V";
        }
        if (type.isPrimitive()) {
            if (type == Integer.TYPE) return "I";
            if (type == Long.TYPE) return "J";
            if (type == Boolean.TYPE) return "Z";
            if (type == Byte.TYPE) return "B";
            if (type == Character.TYPE) return "C";
            if (type == Short.TYPE) return "S";
            if (type == Float.TYPE) return "F";
            return "D";
        }
        if (type.isArray()) {
            // getName of an array class is already in descriptor form: "[Ljava.lang.String;" only
            // needs its dots turned into slashes.
            return type.getName().replace('.', '/');
        }
        return "L" + type.getName().replace('.', '/') + ";";
    }
}
