package util

/**
 * Shared checks.
 */
object SharedFunctions {
    /** True when [value] is null or empty. */
    @JvmStatic
    fun isMissing(value: String?): Boolean = value.isNullOrEmpty()
}
