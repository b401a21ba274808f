/*
 * Serializes a ParamKind tree to JSON text. Any RuntimeException becomes a failed Outcome, whose
 * message falls back to the exception's toString.
 */
package network

import j6.JsonFormat
import net.norsarix.Outcome
import net.norsarix.ParamKind
import net.norsarix.PromiseException

/**
 * Writes request params as JSON text; a value JSON cannot hold fails the result.
 */
class JsonSerializer {
    fun serialize(params: ParamKind): Outcome = try {
        Outcome(JsonFormat.stringify(params), null)
    } catch (e: RuntimeException) {
        Outcome(null, PromiseException(e.message ?: e.toString(), e))
    }
}
