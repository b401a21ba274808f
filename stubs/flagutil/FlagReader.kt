// Stand-in for kotlin-reflect's Flags.BooleanFlagField.get.
package flagutil

object FlagReader {
    @JvmStatic
    fun readFlag(flag: Int, flags: Int, expression: String): Boolean = (flags and flag) != 0
}
