/*
 * Wraps a check function so a poller gets a plain Boolean; a check that returns something other
 * than an Outcome fails the cast.
 */
package ce

import retry.Outcome

/**
 * Tells a poller whether a polled value ends the polling; [check] answers RETRY or DONE, or
 * throws to fail it.
 */
class PollingCondition(@JvmField val check: Function1<Any?, Any?>, @JvmField val kind: Int) {
    fun isDone(value: Any?): Boolean = check.invoke(value) as Outcome == Outcome.DONE
}
