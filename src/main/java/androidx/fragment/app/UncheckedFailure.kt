package androidx.fragment.app

/**
 * Unchecked error of several kinds: 19 when a value falls outside every branch that handles it,
 * 22 wrapping the Throwable given as `detail`.
 */
class UncheckedFailure(@JvmField val kind: Int, @JvmField val detail: Any?) : RuntimeException(
    if (kind == 22) (detail as Throwable?)?.toString() else "No branch matches the value",
    if (kind == 22) detail as Throwable? else null,
)
