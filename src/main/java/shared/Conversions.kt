/*
 * Lists are converted item by item: listOf(1, null, listOf(2, 3)) gives "1,2,3", and an empty list
 * gives an empty string.
 */
package shared

/**
 * Text forms of plain values for URL queries, form fields and headers.
 */
object Conversions {
    /** Null gives null, so the value is left out; a list gives its items joined by commas. */
    @JvmStatic
    fun valueToString(value: Any?): String? = when (value) {
        null -> null
        is List<*> -> value.mapNotNull { valueToString(it) }.joinToString(",")
        else -> value.toString()
    }
}
