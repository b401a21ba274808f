/*
 * A card row that shows an icon, a title, an optional subtitle and an optional arrow or checkmark
 * accessory, or a shimmer placeholder while loading. The initializer inflates the layout, finds
 * six child views in a fixed order, stores them in a SlotHolder and throws naming the first one
 * missing, then gives the card its border, ripple and click handling. Title, subtitle, image,
 * accessoryType and loading take effect only when updateView is called; onClick differs, since its
 * setter installs a listener right away.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.NoArgLambda
import com.facebook.shimmer.ShimmerFrameLayout
import contract.CardAccessoryType
import contract.CardItemContract
import listener.FunctionClickListener
import ru.cloudpayments.sdk.R
import app.pay.view.ViewVisibilityUtils

class CardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0, 0), CardItemContract {

    private val binding: SlotHolder

    override var title: String = ""
    override var subtitle: String = ""
    /**
     * A drawable resource ID; null leaves the icon slot empty because updateView then passes a
     * null drawable.
     */
    override var image: Int? = null
    override var accessoryType: CardAccessoryType =
        CardAccessoryType.None

    /**
     * The initial value is stored without running this setter, so no click listener is installed
     * until onClick is first assigned; each assignment replaces the previous listener.
     */
    override var onClick: () -> Unit = NoArgLambda.cardItemNoOp as () -> Unit
        set(value) {
            field = value
            setOnClickListener(
                FunctionClickListener(0, value)
            )
        }

    override var loading: Boolean = false

    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.yandexpay_card_item,
                this
            )

        // ID of the view being looked up; reported if that view is missing
        var missingId = R.id.yandexpay_card_item_accessory_image_center
        var found: SlotHolder? = null

        // Six nested lookups, each advancing missingId before it runs, so a layout lacking both
        // the title and the shimmer reports only the title ID, which is checked first.
        val imageView = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(
            R.id.yandexpay_card_item_accessory_image_center,
            this
        ) as ImageView?
        if (imageView != null) {
            missingId = R.id.yandexpay_card_item_accessory_image_top
            val imageView2 = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(
                R.id.yandexpay_card_item_accessory_image_top,
                this
            ) as ImageView?
            if (imageView2 != null) {
                missingId = R.id.yandexpay_card_item_image
                val imageView3 = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(
                    R.id.yandexpay_card_item_image,
                    this
                ) as ImageView?
                if (imageView3 != null) {
                    missingId = R.id.yandexpay_card_subtitle
                    val textView = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(
                        R.id.yandexpay_card_subtitle,
                        this
                    ) as TextView?
                    if (textView != null) {
                        missingId = R.id.yandexpay_card_title
                        val textView2 = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(
                            R.id.yandexpay_card_title,
                            this
                        ) as TextView?
                        if (textView2 != null) {
                            missingId = R.id.yandexpay_shimmer
                            val shimmer = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(
                                R.id.yandexpay_shimmer,
                                this
                            ) as ShimmerFrameLayout?
                            if (shimmer != null) {
                                found = SlotHolder(
                                    this,
                                    imageView,
                                    imageView2,
                                    imageView3,
                                    textView,
                                    textView2,
                                    shimmer
                                )
                            }
                        }
                    }
                }
            }
        }

        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(
                    missingId
                )
        )

        // One drawable object is fetched once and assigned as the background of two views: the
        // View slot configured below and the shimmer.
        val bgCardDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.yandexpay_card_border,
            context.theme
        )
        (binding.c as View).let {
            it.foreground = ResourcesCompat.getDrawable(
                it.resources,
                R.drawable.yandexpay_card_ripple,
                context.theme
            )
            // Making this slot clickable and focusable lets the ripple foreground react to touches
            // and focus.
            it.isClickable = true
            it.isFocusable = true
            it.background = bgCardDrawable
        }
        (binding.h as ShimmerFrameLayout)
            .background = bgCardDrawable

        updateView()
    }

    override fun updateView() {
        // While loading, every text and image slot is hidden and only the shimmer shows; the field
        // values stay as they are and appear on the next render with loading false.
        if (loading) {
            ViewVisibilityUtils.hide(binding.g as TextView)
            ViewVisibilityUtils.hide(binding.d as TextView)
            ViewVisibilityUtils.hide(binding.f as ImageView)
            ViewVisibilityUtils.hide(binding.b as ImageView)
            ViewVisibilityUtils.hide(binding.e as ImageView)
            ViewVisibilityUtils.show(binding.h as ShimmerFrameLayout)
        } else {
            ViewVisibilityUtils.hide(binding.h as ShimmerFrameLayout)
            ViewVisibilityUtils.show(binding.g as TextView)
            ViewVisibilityUtils.show(binding.f as ImageView)
            // There are two separate accessory image slots; Arrow shows one with the arrow icon
            // and Checkmark the other with the checkmark, each hiding its counterpart, while None
            // hides both.
            when (accessoryType) {
                CardAccessoryType.None -> {
                    ViewVisibilityUtils.hide(binding.e as ImageView)
                    ViewVisibilityUtils.hide(binding.b as ImageView)
                }
                CardAccessoryType.Arrow -> {
                    ViewVisibilityUtils.hide(binding.e as ImageView)
                    ViewVisibilityUtils.show(binding.b as ImageView)
                    (binding.b as ImageView)
                        .setImageDrawableFromResource(R.drawable.yandexpay_ic_arrow)
                }
                CardAccessoryType.Checkmark -> {
                    ViewVisibilityUtils.hide(binding.b as ImageView)
                    ViewVisibilityUtils.show(binding.e as ImageView)
                    (binding.e as ImageView)
                        .setImageDrawableFromResource(R.drawable.yandexpay_ic_checkmark)
                }
            }
            (binding.g as TextView).text = title
            // An empty subtitle hides its view and lets the title take two lines; a non-empty one
            // is shown and the title is limited to one line so both fit.
            if (subtitle.isEmpty()) {
                ViewVisibilityUtils.hide(binding.d as TextView)
                (binding.g as TextView).maxLines = 2
            } else {
                ViewVisibilityUtils.show(binding.d as TextView)
                (binding.d as TextView).text = subtitle
                (binding.g as TextView).maxLines = 1
            }

            (binding.f as ImageView).setImageDrawable(
                image?.let {
                    // Only a non-null ID is resolved, using the context's theme, so
                    // theme-dependent attributes in the drawable follow this view.
                    ResourcesCompat.getDrawable(resources, it, context.theme)
                }
            )
        }
    }

    /**
     * Resolves a drawable resource with the card view's own resources and theme; the qualified
     * this@CardItemView is needed because inside this extension plain this is the ImageView
     * receiver.
     */
    private fun ImageView.setImageDrawableFromResource(@DrawableRes id: Int) {
        setImageDrawable(
            ResourcesCompat.getDrawable(
                this@CardItemView.resources,
                id,
                this@CardItemView.context.theme
            )
        )
    }
}
