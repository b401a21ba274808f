// Stands in for kotlin-reflect's ErrorUtils.
package app.reflect.types

object ErrorTypes {
    @JvmStatic
    fun createErrorType(message: String): ErrorTypeTerm = ErrorTypeTerm(message, false)
}
