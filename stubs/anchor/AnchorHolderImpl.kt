// Stands in for react-native-navigation's TextChangeAnimator: the views a shared text moves from and to.
package anchor

import android.view.View

class AnchorHolderImpl(val from: View?, override val anchor: View?) : AnchorHolder
