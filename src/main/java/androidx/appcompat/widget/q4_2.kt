package androidx.appcompat.widget

/**
 * Holder merged from several small classes; its `type` decides what the slots hold.
 */
open class q4_2(@JvmField val type: Int) {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null
}
