/*
 * Builds a header bar by inflating a layout into a ConstraintLayout and looking up three required
 * children: an avatar, a back button and a logo image. The logo drawable is chosen once, at
 * construction, from the SDK's configured locale, so a later locale change leaves it as it was.
 * The root flag decides which children are visible, but only updateVisibility applies it. Back
 * clicks go to onBackButtonClick and avatar clicks to the lambda given to
 * setOnAvatarClickListener.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.pay.PaymentHub
import androidx.core.content.ContextCompat
import com.bumptech.glide.CommonUtils
import com.facebook.imagepipeline.nativecode.Lookup
import config.PayLocale
import contract.AvatarContract
import header.HeaderContract
import ru.cloudpayments.sdk.R
import paysdk.PaySdk
import app.pay.view.ViewVisibilityUtils

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
    0,
    0,
), HeaderContract {

    override val avatar: AvatarContract

    /**
     * Read at click time, so a handler assigned after construction still receives clicks; while it
     * is null a back click does nothing.
     */
    override var onBackButtonClick: (() -> Unit)? = null

    /**
     * Plain property with no custom setter, so updateVisibility must be called after changing it:
     * true shows the logo and avatar, false shows only the back button.
     */
    override var root: Boolean = true

    private val binding: PaymentHub

    init {
        LayoutInflater.from(context).inflate(R.layout.yandexpay_view_header, this)

        // Required child views; a missing one fails with its resource name.
        val avatarView = Lookup.findChildViewById(R.id.yandexpay_avatar, this) as AvatarView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.yandexpay_avatar)
            )
        val backButton = Lookup.findChildViewById(R.id.yandexpay_back_button, this) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.yandexpay_back_button)
            )
        val logoTitle = Lookup.findChildViewById(R.id.yandexpay_main_logo_title, this) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.yandexpay_main_logo_title)
            )

        binding = PaymentHub(this, avatarView, backButton, logoTitle, 20)

        avatar = binding.second as AvatarView

        (binding.fourth as ImageView).setImageDrawable(
            when (PaySdk.getInstance().getConfig().settings.locale as PayLocale) {
                // SYSTEM follows the device's primary locale: only the language code "ru" picks
                // the Russian logo, and every other language falls back to the English one.
                PayLocale.SYSTEM -> when (CommonUtils.primaryLocale(context).language) {
                    "ru" -> ContextCompat.getDrawable(context, R.drawable.yandexpay_ic_logo_ru)
                    else -> ContextCompat.getDrawable(context, R.drawable.yandexpay_ic_logo_en)
                }

                PayLocale.RU -> ContextCompat.getDrawable(context, R.drawable.yandexpay_ic_logo_ru)

                PayLocale.EN -> ContextCompat.getDrawable(context, R.drawable.yandexpay_ic_logo_en)
            }
        )

        (binding.third as TextView).setOnClickListener { onBackButtonClick?.invoke() }

        // Applies the initial root value of true, so a new header starts with the back button
        // hidden.
        updateVisibility()
    }

    override fun updateVisibility() {
        if (root) {
            ViewVisibilityUtils.hide(binding.third as TextView)
            ViewVisibilityUtils.show(binding.fourth as ImageView)
            ViewVisibilityUtils.show(binding.second as AvatarView)
        } else {
            ViewVisibilityUtils.hide(binding.fourth as ImageView)
            ViewVisibilityUtils.hide(binding.second as AvatarView)
            ViewVisibilityUtils.show(binding.third as TextView)
        }
    }

    fun setOnAvatarClickListener(onAvatarClick: () -> Unit) =
        (binding.second as AvatarView).setOnClickListener { onAvatarClick() }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
