// Stand-in for the analytics SDK's fragment lifecycle callback: reports each fragment that comes
// on screen in the activity to the listener.
package com.yandex.metrica.uiaccessor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import screens.FragmentScreenListener

class FragmentLifecycleCallback(
    private val listener: FragmentScreenListener,
    private val activity: FragmentActivity,
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        listener.onFragmentShown(activity, f)
    }
}
