/*
 * Wraps a value in an Outcome whose error is null, which marks success.
 */
package me

import net.norsarix.Outcome

/**
 * Builds successful parse outcomes.
 */
object JsonResults {
    @JvmStatic
    fun success(value: Any?): Outcome = Outcome(value, null)
}
