package androidx.appcompat.widget

/**
 * The pay button's views: a root, the avatar, the card number, the logo, the title and the
 * plus-points view.
 */
class w(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
)
