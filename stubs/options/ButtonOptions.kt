// Stand-in for react-native-navigation's top-bar button options.
package options

import params.TextOption

open class ButtonOptions {
    @JvmField var icon = TextOption()
}
