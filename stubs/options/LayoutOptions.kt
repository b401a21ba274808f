// Stand-in for react-native-navigation's layout options (the screen's background colour).
package options

import params.ColorOption

class LayoutOptions {
    @JvmField var backgroundColor = ColorOption()

    fun copy() = LayoutOptions().also { it.backgroundColor = backgroundColor.copy() }

    fun mergeWithDefault(defaults: LayoutOptions) = backgroundColor.mergeWithDefault(defaults.backgroundColor)
}
