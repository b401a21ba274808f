/*
 * A horizontal row that shows an avatar image beside a name, or a shimmer placeholder while no
 * image is set. The initializer inflates the layout, finds the image, name and shimmer child
 * views, packs them into a PaymentHub and fails at once if any of them is missing. Changing image,
 * name or disabled redraws nothing by itself; callers must call updateView afterwards, which
 * copies all three fields onto the views.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.pay.PaymentHub
import com.facebook.shimmer.ShimmerFrameLayout
import contract.AvatarContract
import ru.cloudpayments.sdk.R
import app.pay.view.ViewVisibilityUtils

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs, 0, 0), AvatarContract {

    private val binding: PaymentHub

    override var image: Drawable? = null
    override var name: String = ""
    override var disabled: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.yandexpay_avatar_view, this)

        // ID of the view being looked up; reported if that view is missing
        var missingId = R.id.yandexpay_avatar_image
        var found: PaymentHub? = null

        // The lookups are nested so the search stops at the first missing view, with missingId
        // already pointing at it; if the image is found but the name is not, the error names
        // yandexpay_avatar_name.
        val avatar = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(
            R.id.yandexpay_avatar_image,
            this
        ) as ImageView?

        if (avatar != null) {
            missingId = R.id.yandexpay_avatar_name

            val avatarName = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(
                R.id.yandexpay_avatar_name,
                this
            ) as TextView?

            if (avatarName != null) {
                missingId = R.id.yandexpay_shimmer

                val shimmer = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(
                    R.id.yandexpay_shimmer,
                    this
                ) as ShimmerFrameLayout?

                if (shimmer != null) {
                    found = PaymentHub(
                        this,
                        avatar,
                        avatarName,
                        shimmer,
                        18
                    )
                }
            }
        }

        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER or Gravity.END
        (binding.second as ImageView).setClipToOutline(true)

        updateView()
    }

    override fun updateView() {
        (binding.third as TextView).text = name
        // A null image counts as still loading, so the name and image are hidden even when name is
        // set and only the shimmer shows; the text is still assigned above, so it appears once an
        // image is set and updateView runs again.
        if (image == null) {
            ViewVisibilityUtils.hide(binding.third as TextView)
            ViewVisibilityUtils.hide(binding.second as ImageView)
            ViewVisibilityUtils.show(binding.fourth as ShimmerFrameLayout)
        } else {
            ViewVisibilityUtils.hide(binding.fourth as ShimmerFrameLayout)
            ViewVisibilityUtils.show(binding.third as TextView)
            ViewVisibilityUtils.show(binding.second as ImageView)
            (binding.second as ImageView).setImageDrawable(image)
        }

        (binding.first as View).let {
            // Clickable, focusable and enabled are cleared together, so a disabled avatar ignores
            // both touches and keyboard focus.
            it.isClickable = !disabled
            it.isFocusable = !disabled
            it.isEnabled = !disabled
        }
    }
}
