// Stand-in for react-native-navigation's navigation-bar options.
package shared

import params.BoolParam
import params.ColourParam

class NavigationBarOptions {
    @JvmField var visible = BoolParam()
    @JvmField var backgroundColor = ColourParam()
}
