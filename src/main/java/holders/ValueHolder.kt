package holders

/**
 * Three untyped slots whose meaning depends on the caller.
 */
open class ValueHolder(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField var third: Any?,
)
