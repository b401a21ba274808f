// Stands in for react-native-navigation's TopBarAnimator.show with its default options.
package ui.animation

import ui.helpers.TopBarInsetsHelper

/** Kind 1 shows the bar with the default options, as every other kind does. */
fun settleTopBarTranslation(helper: TopBarInsetsHelper, translationY: Float, kind: Int) {
    helper.show(translationY)
}
