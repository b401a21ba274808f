/*
 * Drives the points view through setPlusPoints, then reads back the spanned text of its plus_text
 * child and the view's own visibility.
 */
package points

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import button.ViewSize
import com.yandex.pay.core.ui.views.YandexPlusPointsView
import io.fitbase.pilatesstudiobykaty.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlusPointsViewTest {
    @Test
    fun pointsShowWithTheIconAndTheSizesTextAndNoPointsHideTheViewUntilPointsCome() {
        val context = RuntimeEnvironment.getApplication()
        val view = YandexPlusPointsView(context, null)
        val text = view.findViewById<TextView>(R.id.plus_text)!!

        // At LARGE size the text ends with a points-back suffix. The icon placeholder spans 4 to
        // 10 because 120 plus a space takes four characters and the placeholder takes six.
        view.setPlusPoints(120, ViewSize.LARGE)
        val large = text.text as Spanned
        assertEquals("120 {icon} points back", large.toString())
        val icon = large.getSpans(0, large.length, ImageSpan::class.java).single()
        assertEquals(listOf(4, 10), listOf(large.getSpanStart(icon), large.getSpanEnd(icon)))
        // At LARGE size the text is painted through a shader rather than a plain colour.
        assertNotNull(text.paint.shader)

        // SMALL size drops the suffix and keeps only the number and the icon.
        view.setPlusPoints(7, ViewSize.SMALL)
        assertEquals("7 {icon}", text.text.toString())
        assertEquals(View.VISIBLE, view.visibility)

        // Zero points hide the view but leave the previous text in place; the next non-zero count
        // shows the view again.
        view.setPlusPoints(0, ViewSize.SMALL)
        assertEquals(View.GONE, view.visibility)
        assertEquals("7 {icon}", text.text.toString())

        view.setPlusPoints(3, ViewSize.SMALL)
        assertEquals(View.VISIBLE, view.visibility)
    }
}
