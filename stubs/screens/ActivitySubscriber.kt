// Stand-in for the analytics SDK's per-activity subscriber.
package screens

import android.app.Activity

interface ActivitySubscriber {
    fun subscribe(activity: Activity)

    fun unsubscribe(activity: Activity)
}
