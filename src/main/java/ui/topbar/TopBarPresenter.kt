/*
 * Moves the top bar with scroll events by setting its vertical translation between minus its
 * measured height and zero. applyTranslationY hides the bar once it scrolls fully past its height.
 * updateVisibility shows it again when the translation comes back inside that range. settleTopBar
 * hands the current offset to settleTopBarTranslation.
 */
package ui.topbar

import android.view.View
import android.view.ViewGroup
import fab.ScrollEventListener
import ui.animation.settleTopBarTranslation
import ui.helpers.TopBarInsetsHelper
import ui.scroll.ScrollSettleHandler
import ui.scroll.ScrollTranslationHandler
import app.topbar.TopBarView

class TopBarPresenter(
    val topBar: TopBarView,
) : ScrollTranslationHandler, ScrollSettleHandler {

    var scrollListener: ScrollEventListener? = null

    val insetsHelper = TopBarInsetsHelper(topBar)

    override fun applyTranslationY(translationY: Float) {
        val topBarHeight = topBar.measuredHeight.toFloat()
        when {
            // With height 100, a translation of -150 hides the bar and pins it at -100. A value of
            // -40 moves it to -40, and positive values leave it untouched.
            translationY < -topBarHeight && topBar.visibility == View.VISIBLE -> {
                topBar.visibility = View.GONE
                topBar.translationY = -topBarHeight
            }
            translationY > -topBarHeight && translationY <= 0 -> {
                topBar.translationY = translationY
            }
        }
    }

    override fun updateMargins() {
        @Suppress("UNUSED_VARIABLE") val translation = topBar.translationY
        @Suppress("UNUSED_VARIABLE") val params = topBar.layoutParams as ViewGroup.MarginLayoutParams
    }

    override fun settleTopBar() {
        val topBarDelta = topBar.translationY
        settleTopBarTranslation(insetsHelper, topBarDelta, 1)
    }

    override fun updateVisibility(translationY: Float) {
        val topBarHeight = topBar.measuredHeight.toFloat()
        when {
            // A hidden bar reappears as soon as the translation rises above minus its height, and
            // it starts at that translation.
            topBar.visibility == View.GONE && translationY > -topBarHeight -> {
                topBar.visibility = View.VISIBLE
                topBar.translationY = translationY
            }
            translationY <= 0 && translationY >= -topBarHeight -> {
                topBar.translationY = translationY
            }
        }
    }
}
