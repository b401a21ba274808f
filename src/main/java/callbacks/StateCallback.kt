package callbacks

import androidx.lifecycle.MediatorLiveData
import payment.viewmodel.MainViewModel

/**
 * Called with each value of a mediator's sources. Kind 2 recomputes the sheet's loading flag
 * from the owner's states.
 */
class StateCallback(val kind: Int, val target: MediatorLiveData<Boolean>, val owner: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> target.value = (owner as MainViewModel).canDismiss()
        }
        return Unit
    }
}
