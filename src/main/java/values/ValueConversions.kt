/*
 * Converts the JSON value types into plain Kotlin values, recursing through objects and lists.
 */
package values

import net.norsarix.Body
import net.norsarix.BoolValue
import net.norsarix.DoubleValue
import net.norsarix.ListValue
import net.norsarix.LongValue
import net.norsarix.ParamKind
import net.norsarix.StringValue

/**
 * Turns the SDK's JSON values into plain Kotlin values: maps, lists, strings, numbers, booleans
 * and null.
 */
object ValueConversions {
    /**
     * Object keys are kept and their values converted; ParamKind becomes null, and anything
     * unrecognised, null included, passes through unchanged.
     */
    @JvmStatic
    fun toPlain(value: Any?): Any? = when (value) {
        is Body -> value.fields.mapValues { toPlain(it.value) }
        is ListValue -> value.values.map { toPlain(it) }
        is StringValue -> value.value
        is LongValue -> value.value
        is DoubleValue -> value.value
        is BoolValue -> value.flag
        is ParamKind -> null
        else -> value
    }
}
