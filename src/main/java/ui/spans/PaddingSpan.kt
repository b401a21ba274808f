/*
 * Span that widens its text by one space.
 */
package ui.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws its characters unchanged and leaves the width of a space after them.
 */
class PaddingSpan : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            // Filling the metrics from the paint keeps the line height the same as the plain text
            // would have.
            paint.getFontMetricsInt(fm)
        }
        // The width is the text's width plus a space's width, rounded; draw leaves that extra room
        // empty.
        return (paint.measureText(text, start, end) + paint.measureText(" ")).roundToInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}
