package mapping

import app.payment.BindingHolderCardCompanion
import net.norsarix.ParamKind

/**
 * Kind 1 reads a bind-card answer with the BindingHolderCard parser.
 */
class ResultMapper(private val parser: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        1 -> (parser as BindingHolderCardCompanion).parse(p1 as ParamKind)
        else -> throw IllegalArgumentException("No mapper of kind $kind")
    }
}
