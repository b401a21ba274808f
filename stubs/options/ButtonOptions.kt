// Stand-in for react-native-navigation's top-bar button options.
package options

import params.TextParam

open class ButtonOptions {
    @JvmField var icon = TextParam()
}
