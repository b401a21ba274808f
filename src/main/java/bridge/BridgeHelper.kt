/*
 * Keeps a mutable, nullable root view group beside a fixed kind.
 */
package bridge

import android.view.ViewGroup

/**
 * Holder of the view group that root screens are shown in.
 */
class BridgeHelper(val kind: Int) {
    var rootView: ViewGroup? = null
}
