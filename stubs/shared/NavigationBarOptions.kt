// Stand-in for react-native-navigation's navigation-bar options.
package shared

import params.BooleanOption
import params.ColorOption

class NavigationBarOptions {
    @JvmField var visible = BooleanOption()
    @JvmField var backgroundColor = ColorOption()
}
