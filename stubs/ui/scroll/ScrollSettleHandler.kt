// Stands in for react-native-navigation's ScrollEventListener.OnDragListener: what the bar does when a drag ends.
package ui.scroll

interface ScrollSettleHandler {
    fun settleTopBar()

    fun updateMargins()
}
