/*
 * onChanged forwards every value unchanged and drops the callback's result; index is carried but
 * never read here.
 */
package payment.viewmodel

import androidx.lifecycle.Observer

/**
 * Hands each value of the source at index to the mediator's callback.
 */
class SourceObserver(val callback: (Any?) -> Any?, val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
