// Stands in for react-native-navigation's presenter that runs a Func1 on the view it presents.
package presenter

import android.view.View
import callback.ViewCallback

open class ViewPresenter(val view: View) {
    fun applyCallback(callback: ViewCallback) {
        callback.applyToView(view)
    }
}
