// Stand-in for the analytics SDK's listener of fragment screens.
package screens

import android.app.Activity
import androidx.fragment.app.Fragment

fun interface FragmentScreenListener {
    fun onFragmentShown(activity: Activity, fragment: Fragment)
}
