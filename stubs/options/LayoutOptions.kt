// Stand-in for react-native-navigation's layout options (the screen's background colour).
package options

import params.ColourParam

/**
 * Holds only the background colour; the library's layout options carry more, such as orientation.
 */
class LayoutOptions {
    @JvmField var backgroundColor = ColourParam()

    fun copy() = LayoutOptions().also { it.backgroundColor = backgroundColor.copy() }

    fun mergeWithDefault(defaults: LayoutOptions) = backgroundColor.mergeWithDefault(defaults.backgroundColor)
}
