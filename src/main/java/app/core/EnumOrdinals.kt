/*
 * Converts a stored value back to an ordinal. 1 gives 0, and 0, the stored null, gives -1.
 */
package app.core

/**
 * Enums stored as ints: ordinal + 1, with 0 for null.
 */
object EnumOrdinals {
    @JvmStatic
    fun ordinalOf(value: Int): Int = value - 1
}
