/*
 * For kind 2, a throwaway TextView built on the helper's target, which must be a Context, gives
 * its typeface, with Typeface.DEFAULT used when that is null; any other kind throws
 * IllegalStateException.
 */
package factories

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import app.navigation.ActivityNavHelper

/**
 * Values computed on first use for a helper. Kind 2 is the default typeface of the helper's
 * context: the one a plain text view gets, or the platform default.
 */
class LazyValueFactory(private val owner: ActivityNavHelper, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 2) {
            return TextView(owner.target as Context).typeface ?: Typeface.DEFAULT
        }
        throw IllegalStateException("No lazy value of kind $kind")
    }
}
