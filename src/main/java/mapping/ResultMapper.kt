/*
 * A function object that parses a ParamKind answer with the parser that kind selects.
 */
package mapping

import app.payment.BindingHolderCardCompanion
import app.payment.ExtendedResponseCompanion
import net.norsarix.ParamKind

/**
 * Kind 0 reads a binding status answer with the ExtendedResponse parser; kind 1 reads a bind-card
 * answer with the BindingHolderCard parser.
 */
class ResultMapper(private val parser: Any, private val kind: Int) : (Any?) -> Any? {
    /**
     * The parser and the input must match the kind, or the casts throw ClassCastException. Any
     * other kind throws IllegalArgumentException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (parser as ExtendedResponseCompanion).parse(p1 as ParamKind)
        1 -> (parser as BindingHolderCardCompanion).parse(p1 as ParamKind)
        else -> throw IllegalArgumentException("No mapper of kind $kind")
    }
}
