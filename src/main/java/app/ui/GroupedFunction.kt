/*
 * Picks a function by kind and throws for any kind it has none for.
 */
package app.ui

import app.payment.ExtendedResponse
import retry.StatusCheck

/**
 * Function whose behaviour is selected by [kind]; kind 11 checks a polled binding status with the
 * captured StatusCheck.
 */
class GroupedFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * The casts fail with ClassCastException if target is not a StatusCheck or the argument not an
     * ExtendedResponse.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        11 -> (target as StatusCheck).check(p1 as ExtendedResponse)
        else -> throw IllegalStateException("No function of kind $kind")
    }
}
