// Stand-in for react-native-navigation's Options of a screen.
package options

import statusbar.StatusBarOptions

class ScreenOptions {
    @JvmField var statusBar = StatusBarOptions()
    @JvmField var layout = LayoutOptions()

    fun copy() = ScreenOptions().also {
        it.statusBar = statusBar.copy()
        it.layout = layout.copy()
    }

    /** Fills the values this screen leaves unset from the defaults; set values are kept. */
    fun mergeWith(defaults: ScreenOptions) {
        // Unlike the library's mergeWith, where the given options win, these only fill gaps.
        statusBar.mergeWithDefault(defaults.statusBar)
        layout.mergeWithDefault(defaults.layout)
    }
}
