// Stand-in for react-native-navigation's ParentController: the base of container screens
// (stacks, tabs) that lay their children out.
package components

import android.app.Activity
import controllers.ScreenController
import options.ScreenOptions

open class ComponentController(activity: Activity, options: ScreenOptions = ScreenOptions()) :
    ScreenController(activity, options)
