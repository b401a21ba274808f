/*
 * Holds one view model's saved values in a Bundle, and its provider hands out a copy, or
 * Bundle.EMPTY when nothing is stored.
 */
package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

/**
 * Values one view model keeps across process death. Its provider saves nothing while it is empty.
 */
class RetainedState {
    @JvmField
    val values = Bundle()

    @JvmField
    val provider = SavedStateRegistry.SavedStateProvider { if (values.isEmpty) Bundle.EMPTY else Bundle(values) }
}
