// Stand-in for kotlin-reflect's metadata Flags: the bit of each flag in a value's flags.
package protonames

object ProtoFlags {
    @JvmField
    val IS_UNSIGNED = 1
}
