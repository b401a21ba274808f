/*
 * Holds the result of a call. exceptionOf returns the Throwable inside an AttemptFailure value,
 * and null for any other value, null included.
 */
package kf

/**
 * The outcome of a call: [value] is the result, or an [AttemptFailure] holding what was thrown.
 */
class Attempt(@JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun exceptionOf(value: Any?): Throwable? = (value as? AttemptFailure)?.exception
    }
}
