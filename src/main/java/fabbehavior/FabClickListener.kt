/*
 * Reports a click on the fab to the view controller as a navigation-button press, reading the id
 * from the options at click time.
 */
package fabbehavior

import android.view.View
import app.pay.view.FabOptions
import app.ui.ViewController

/**
 * Kinds 2 (a single fab) and 4 (a menu action) both report the options' id as the pressed
 * navigation button.
 */
class FabClickListener(
    private val controller: ViewController,
    private val options: FabOptions,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        controller.sendOnNavigationButtonPressed(options.id.get())
    }
}
