// Stands in for react-native-navigation's TopBarAnimator: slides the top bar back into place.
package ui.helpers

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import app.topbar.TopBarView

class TopBarInsetsHelper(val topBar: TopBarView) {
    var animator: Animator? = null

    fun show(startTranslation: Float) {
        animator?.cancel()
        topBar.visibility = View.VISIBLE
        animator = ObjectAnimator.ofFloat(topBar, View.TRANSLATION_Y, startTranslation, 0f).apply {
            duration = 200
            start()
        }
    }
}
