// Stand-in for react-native-navigation's Navigator: the root controller that holds every other
// screen of the activity.
package parents

import android.app.Activity
import controllers.ScreenController

open class ParentController(activity: Activity) : ScreenController(activity)
