/*
 * Recurses through the tree: objects follow their map's iteration order, strings are quoted and
 * escaped by JSONObject.quote, numbers and booleans use toString, and any other kind prints null.
 * A Body with LongValue 1 under a and a ListValue holding BoolValue true under b gives
 * {"a":1,"b":[true]}.
 */
package j6

import net.norsarix.Body
import net.norsarix.BoolValue
import net.norsarix.DoubleValue
import net.norsarix.ListValue
import net.norsarix.LongValue
import net.norsarix.ParamKind
import net.norsarix.StringValue
import org.json.JSONObject

/**
 * Writes a ParamKind tree as compact JSON text.
 */
object JsonFormat {
    @JvmStatic
    fun stringify(item: ParamKind): String =
        when (item) {
            is Body -> item.fields.entries.joinToString(",", "{", "}") { JSONObject.quote(it.key) + ":" + stringify(it.value) }
            is ListValue -> item.values.joinToString(",", "[", "]") { stringify(it as ParamKind) }
            is StringValue -> JSONObject.quote(item.value)
            is LongValue -> item.value.toString()
            is DoubleValue -> item.value.toString()
            is BoolValue -> item.flag.toString()
            else -> "null"
        }
}
