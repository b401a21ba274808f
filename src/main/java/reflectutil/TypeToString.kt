/*
 * Readable names of reflected types: for String[][] the component sequence holds three classes and
 * ends at java.lang.String, which yields "java.lang.String[][]".
 */
package reflectutil

import java.lang.reflect.Type

/**
 * Array classes read as their innermost component's name with "[]" per dimension.
 */
internal fun typeToString(type: Type): String =
    if (type is Class<*> && type.isArray) {
        val components = generateSequence(type, ComponentTypeFunction)
        components.last().name + "[]".repeat(components.count() - 1)
    } else if (type is Class<*>) {
        type.name
    } else {
        type.toString()
    }
