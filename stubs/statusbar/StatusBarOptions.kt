// Stand-in for react-native-navigation's status-bar options.
package statusbar

import params.BoolParam
import params.ColourParam

class StatusBarOptions {
    @JvmField var backgroundColor = ColourParam()
    @JvmField var translucent = BoolParam()
    @JvmField var visible = BoolParam()
    @JvmField var drawBehind = BoolParam()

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
