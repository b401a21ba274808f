// Stands in for kotlin-reflect's PrimitiveType: the Kotlin primitive types and their array types.
package app.reflect.builtins

enum class PrimitiveKind(val typeName: String) {
    BOOLEAN("Boolean"),
    CHAR("Char"),
    BYTE("Byte"),
    SHORT("Short"),
    INT("Int"),
    FLOAT("Float"),
    LONG("Long"),
    DOUBLE("Double");

    val arrayTypeName: String
        get() = typeName + "Array"
}
