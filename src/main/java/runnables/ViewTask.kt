/*
 * run does not branch on kind. It always casts view to the points view and arg to ViewSize, then
 * reapplies the view's own plusPoints at that size.
 */
package runnables

import button.ViewSize
import com.yandex.pay.core.ui.views.YandexPlusPointsView

/**
 * Kind 14 renders the points view's current points again for the size in arg.
 */
class ViewTask(
    private val kind: Int,
    private val view: Any?,
    private val arg: Any?,
) : Runnable {

    override fun run() {
        val pointsView = view as YandexPlusPointsView
        pointsView.setPlusPoints(pointsView.plusPoints, arg as ViewSize)
    }
}
