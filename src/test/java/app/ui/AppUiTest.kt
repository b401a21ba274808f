/*
 * Robolectric tests checking that the title-bar button styling writes its options onto a real
 * TextView, and that the view getter returns the controller's own view instance.
 */
package app.ui

import android.graphics.Color
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import params.BoolParam
import params.ColourParam
import params.TextParam
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppUiTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun titleBarButtonOptionsGoStraightOntoItsView() {
        val button = ButtonOptions().apply {
            tag = TextParam("save-button")
            allCaps = BoolParam(true)
            color = ColourParam(Color.RED)
        }
        val view = TextView(context)
        // Kind 2 sets the tag as well as the colour and the all-caps setting.
        ButtonStyleAction(ButtonStyler(button), 2).invoke(view)
        assertEquals("save-button", view.tag)
        assertEquals(Color.RED, view.currentTextColor)
        assertTrue(view.isAllCaps)

        // kinds 0 and 1 only style the view
        val styledOnly = TextView(context)
        // The same options with kind 0 leave the tag null but still colour the text.
        ButtonStyleAction(ButtonStyler(button), 0).invoke(styledOnly)
        assertNull(styledOnly.tag)
        assertEquals(Color.RED, styledOnly.currentTextColor)
    }

    @Test
    fun viewGetterReturnsTheControllersView() {
        val controller = ViewController(context, "screen")
        // assertSame checks identity, so the getter must hand back the controller's existing view
        // rather than a new one.
        assertSame(controller.view, ViewGetterFunction(controller).invoke())
    }
}
