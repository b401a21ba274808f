/*
 * Backend failure values.
 */
package wc

/** A failure reported by the backend API. */
data class ApiFailure(val failure: Any)

/** The backend answered with a status other than OK. */
data class StatusFailure(val status: ResponseStatus)

/** A failure with no details. */
class GenericFailure {
    /**
     * Every GenericFailure equals every other and shares hash 0, so all of them act as one value.
     */
    override fun equals(other: Any?): Boolean = other is GenericFailure

    override fun hashCode(): Int = 0
}
