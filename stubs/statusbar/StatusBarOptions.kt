// Stand-in for react-native-navigation's status-bar options.
package statusbar

import params.BooleanOption
import params.ColorOption

class StatusBarOptions {
    @JvmField var backgroundColor = ColorOption()
    @JvmField var translucent = BooleanOption()
    @JvmField var visible = BooleanOption()
    @JvmField var drawBehind = BooleanOption()

    /** "dark", "light" or null (chosen from the background colour). */
    @JvmField var textColorScheme: String? = null

    fun copy() = StatusBarOptions().also {
        it.backgroundColor = backgroundColor.copy()
        it.translucent = translucent.copy()
        it.visible = visible.copy()
        it.drawBehind = drawBehind.copy()
        it.textColorScheme = textColorScheme
    }

    fun mergeWithDefault(defaults: StatusBarOptions) {
        backgroundColor.mergeWithDefault(defaults.backgroundColor)
        translucent.mergeWithDefault(defaults.translucent)
        visible.mergeWithDefault(defaults.visible)
        drawBehind.mergeWithDefault(defaults.drawBehind)
        if (textColorScheme == null) textColorScheme = defaults.textColorScheme
    }
}
