// Stands in for kotlin-reflect's JvmPrimitiveType: the JVM primitive types by their Java names.
package app.reflect.jvm

import app.reflect.builtins.PrimitiveKind

enum class JvmPrimitives(private val javaName: String, private val kind: PrimitiveKind) {
    BOOLEAN("boolean", PrimitiveKind.BOOLEAN),
    CHAR("char", PrimitiveKind.CHAR),
    BYTE("byte", PrimitiveKind.BYTE),
    SHORT("short", PrimitiveKind.SHORT),
    INT("int", PrimitiveKind.INT),
    FLOAT("float", PrimitiveKind.FLOAT),
    LONG("long", PrimitiveKind.LONG),
    DOUBLE("double", PrimitiveKind.DOUBLE);

    fun primitiveKind(): PrimitiveKind = kind

    companion object {
        @JvmStatic
        fun byName(name: String): JvmPrimitives =
            values().firstOrNull { it.javaName == name } ?: throw AssertionError("Non-primitive type name passed: $name")
    }
}
