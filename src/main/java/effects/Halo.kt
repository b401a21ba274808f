package effects

import android.view.View

/**
 * A view drawn with a glowing outline while it animates.
 */
class Halo(val view: View)
