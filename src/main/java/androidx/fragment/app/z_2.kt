package androidx.fragment.app

/**
 * Unchecked failures of the app, by kind: 22 wraps an I/O error met while writing HTML, 19 is a
 * `when` that matched no branch.
 */
class z_2(@JvmField val kind: Int, arg: Any?) :
    RuntimeException(if (arg is Throwable) arg.toString() else arg?.toString(), arg as? Throwable)
