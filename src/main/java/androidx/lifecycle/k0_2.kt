package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

/**
 * Values one view model keeps across process death. Its provider saves nothing while it is empty.
 */
class k0_2 {
    @JvmField
    val a = Bundle()

    @JvmField
    val e = SavedStateRegistry.SavedStateProvider { if (a.isEmpty) Bundle.EMPTY else Bundle(a) }
}
