/*
 * Shows a points amount in a rounded white card whose single line of text holds an inline icon and
 * is painted with a color gradient. The constructor inflates the layout, loads and sizes the icon
 * and styles the card. setPlusPoints then builds the text for the requested size, sets it,
 * measures it and installs a gradient shader on the text paint. A text-change listener invalidates
 * the view so the redrawn text picks up the current shader.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doOnTextChanged
import button.ViewSize
import com.facebook.imagepipeline.nativecode.Lookup
import app.navigation.ActivityNavHelper
import ru.cloudpayments.sdk.R
import app.pay.view.ViewVisibilityUtils

class YandexPlusPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs, 0) {

    private val plusIcon: Drawable?
    private val binding: ActivityNavHelper

    /**
     * Assigning plusPoints or size directly changes neither the text nor the visibility;
     * setPlusPoints stores both and rebuilds the text.
     */
    var plusPoints = 0
    var size = ViewSize.LARGE

    init {
        LayoutInflater.from(context).inflate(R.layout.yandexpay_view_plus_points, this)

        binding = ActivityNavHelper(
            13,
            this,
            Lookup.findChildViewById(R.id.plus_text, this) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.plus_text)
                )
        )

        plusIcon = (ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_plus,
            context.theme
        ))?.apply {
            // ImageSpan draws the drawable within its bounds, so without bounds the icon would
            // take up no space in the text.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

        setClipToPadding(true)

        setRadius(resources.getDimension(R.dimen.yandexpay_plus_points_view_radius))
        setElevation(resources.getDimension(R.dimen.yandexpay_plus_points_view_elevation))
        // The horizontal dimension pads left and right, the vertical one top and bottom, each
        // truncated to whole pixels.
        setContentPadding(
            resources.getDimension(R.dimen.yandexpay_plus_points_view_horizontal_padding).toInt(),
            resources.getDimension(R.dimen.yandexpay_plus_points_view_vertical_padding).toInt(),
            resources.getDimension(R.dimen.yandexpay_plus_points_view_horizontal_padding).toInt(),
            resources.getDimension(R.dimen.yandexpay_plus_points_view_vertical_padding).toInt()
        )

        setCardBackgroundColor(context.getColor(R.color.yandexpay_white))
        (binding.extra as TextView).doOnTextChanged { _, _, _, _ -> invalidate() }
    }

    fun setPlusPoints(plusPoints: Int, size: ViewSize) {
        this.plusPoints = plusPoints
        this.size = size

        // If points are zero or negative, or the icon failed to load, the whole view is hidden and
        // the text is left unchanged; positive points show it again.
        plusPoints.takeIf { it > 0 }?.let { points ->
            plusIcon?.let { icon ->

                val content = if (size == ViewSize.LARGE) {
                    // LARGE uses the full string and every other size the short one; both are
                    // formatted with the points and must contain the "{icon}" placeholder.
                    resources.getString(R.string.yplus_points_refund_full, points)
                } else {
                    resources.getString(R.string.yplus_points_refund_short, points)
                }
                val image = ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE)
                // The span below covers the six characters of "{icon}", so the icon is drawn in
                // their place while the string itself keeps them.
                val imageIndex = content.indexOf("{icon}")

                SpannableString(content).also { spannable ->
                    spannable.setSpan(
                        image,
                        imageIndex,
                        imageIndex + 6,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }.let { spannable ->
                    val colors = if (size == ViewSize.LARGE) LARGE_GRADIENT_COLORS else SHORT_GRADIENT_COLORS
                    val plusText = binding.extra as TextView
                    plusText.setText(spannable)
                    val bounds = Rect()
                    // Measures the whole string, placeholder characters included, to get the width
                    // the gradient spans.
                    plusText.paint.getTextBounds(
                        spannable.toString(),
                        0,
                        spannable.toString().length,
                        bounds
                    )
                    // With null positions the colors are spread evenly from (0, 0) to (measured
                    // width, text size), and CLAMP holds the end colors beyond that. Example: four
                    // SHORT colors over a 300 px width fall at x 0, 100, 200 and 300.
                    plusText.paint.shader = LinearGradient(
                        0F,
                        0F,
                        bounds.width().toFloat(),
                        plusText.textSize,
                        colors,
                        null,
                        Shader.TileMode.CLAMP
                    )
                    // The new string can differ in length from the old one, so the text view is
                    // laid out again.
                    plusText.requestLayout()
                    ViewVisibilityUtils.show(this)
                }
            }
        } ?: ViewVisibilityUtils.hide(this)
    }

    companion object {

        /**
         * Gradient stops for every size except LARGE; the last four LARGE stops are these same
         * colors in the same order.
         */
        private val SHORT_GRADIENT_COLORS = intArrayOf(
            Color.parseColor("#BE40C0"),
            Color.parseColor("#505ADD"),
            Color.parseColor("#397DDB"),
            Color.parseColor("#30ABD1")
        )

        private val LARGE_GRADIENT_COLORS = intArrayOf(
            Color.parseColor("#F2991D"),
            Color.parseColor("#F06151"),
            Color.parseColor("#BE40C0"),
            Color.parseColor("#505ADD"),
            Color.parseColor("#397DDB"),
            Color.parseColor("#30ABD1")
        )
    }
}
