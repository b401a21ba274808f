// Stands in for react-native-navigation's TextChangeAnimator as its bounds lambda sees it: the view text moves to.
package anchor

import android.view.View

interface AnchorHolder {
    val anchor: View?
}
