/*
 * Exercises the card screen's custom views in Robolectric. Each view keeps its settings in plain
 * properties and applies them to its child views only when updateView or updateVisibility is
 * called. So every test sets properties, calls the update, then reads visibility, text, drawables
 * and click state through resource ids. The shown helper reduces a child to whether it is VISIBLE,
 * letting several children be compared as one list. The header test also changes the SDK locale
 * and the device qualifiers, which decide the logo colour.
 */
package cardviews

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yandex.pay.core.ui.views.AvatarView
import com.yandex.pay.core.ui.views.BindCardButton
import com.yandex.pay.core.ui.views.CardItemView
import com.yandex.pay.core.ui.views.HeaderView
import config.PayLocale
import contract.BindCardButtonState
import contract.CardAccessoryType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cloudpayments.sdk.R
import paysdk.PaySdk

@RunWith(RobolectricTestRunner::class)
class CardViewsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val attrs = Robolectric.buildAttributeSet().build()

    /**
     * requireViewById throws if the id is not in this view's hierarchy, so a renamed layout id
     * fails loudly.
     */
    private fun View.shown(id: Int) = requireViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun avatarShowsShimmerUntilAnImageIsSet() {
        val avatar = AvatarView(context, attrs)
        // Before any image is set, the avatar shows only its loading shimmer.
        assertEquals(listOf(false, false, true), listOf(R.id.yandexpay_avatar_image, R.id.yandexpay_avatar_name, R.id.yandexpay_shimmer).map { avatar.shown(it) })
        val image = ColorDrawable(0xFF336699.toInt())
        avatar.name = "Ann"
        avatar.image = image
        avatar.disabled = true
        // Nothing changes on screen until updateView runs, even though name, image and disabled
        // were already assigned.
        avatar.updateView()
        assertEquals(listOf(true, true, false), listOf(R.id.yandexpay_avatar_image, R.id.yandexpay_avatar_name, R.id.yandexpay_shimmer).map { avatar.shown(it) })
        // assertSame proves the image view holds the very drawable instance passed in.
        assertSame(image, avatar.requireViewById<ImageView>(R.id.yandexpay_avatar_image).drawable)
        assertEquals("Ann", avatar.requireViewById<TextView>(R.id.yandexpay_avatar_name).text.toString())
        // A disabled avatar is neither clickable nor enabled.
        assertFalse(avatar.isClickable || avatar.isEnabled)
    }

    @Test
    fun bindCardButtonDrawsItsFourStates() {
        val button = BindCardButton(context, attrs)
        val title = button.requireViewById<TextView>(R.id.yandexpay_bind_card_button_title)
        var clicks = 0
        button.onClick = { clicks++ }
        button.title = "Bind"
        button.updateView()
        button.performClick()
        assertEquals(1, clicks)
        assertEquals("Bind", title.text.toString())
        assertTrue(button.isClickable)
        // In its default state the button shows the given title, forwards clicks to onClick and
        // hides the progress bar.
        assertFalse(button.shown(R.id.yandexpay_progress_bar))
        button.disabled = true
        button.updateView()
        assertFalse(button.isClickable || button.isEnabled)

        button.state = BindCardButtonState.PROGRESS
        button.updateView()
        // PROGRESS replaces the title with a fixed text and shows the progress bar.
        assertEquals("Binding the card…", title.text.toString())
        assertTrue(button.shown(R.id.yandexpay_progress_bar))
        button.state = BindCardButtonState.DONE
        button.updateView()
        assertEquals("Card bound", title.text.toString())
        // Index 2 of compoundDrawablesRelative is the end drawable, which DONE sets next to its
        // text.
        assertNotNull(title.compoundDrawablesRelative[2])
        button.state = BindCardButtonState.ERROR
        button.updateView()
        assertEquals("Bind", title.text.toString())
        // ERROR restores the title and leaves the button enabled but not clickable, with disabled
        // still set; the progress bar is hidden again.
        assertTrue(button.isEnabled && !button.isClickable)
        assertFalse(button.shown(R.id.yandexpay_progress_bar))
    }

    @Test
    fun cardRowShowsTitleSubtitleImageAccessoryOrLoading() {
        val row = CardItemView(context, attrs)
        val title = row.requireViewById<TextView>(R.id.yandexpay_card_title)
        val image = row.requireViewById<ImageView>(R.id.yandexpay_card_item_image)
        row.title = "Card 1111"
        row.image = R.drawable.yandexpay_ic_arrow
        row.accessoryType = CardAccessoryType.Arrow
        row.updateView()
        // With no subtitle the title may wrap to two lines, and the arrow accessory sits in the
        // centre slot.
        assertEquals(2, title.maxLines)
        assertNotNull(image.drawable)
        assertEquals(listOf(false, true, false, false), listOf(R.id.yandexpay_card_subtitle, R.id.yandexpay_card_item_accessory_image_center, R.id.yandexpay_card_item_accessory_image_top, R.id.yandexpay_shimmer).map { row.shown(it) })

        row.subtitle = "Bank"
        row.image = null
        row.accessoryType = CardAccessoryType.Checkmark
        row.updateView()
        assertEquals(1, title.maxLines)
        assertNull(image.drawable)
        // Adding a subtitle limits the title to one line, a null image clears the drawable, and
        // the checkmark uses the top slot.
        assertEquals(listOf(true, false, true, false), listOf(R.id.yandexpay_card_subtitle, R.id.yandexpay_card_item_accessory_image_center, R.id.yandexpay_card_item_accessory_image_top, R.id.yandexpay_shimmer).map { row.shown(it) })

        var clicks = 0
        row.onClick = { clicks++ }
        row.performClick()
        assertEquals(1, clicks)
        row.loading = true
        row.updateView()
        // loading hides the title and the accessory and shows the shimmer in their place.
        assertEquals(listOf(false, false, true), listOf(R.id.yandexpay_card_title, R.id.yandexpay_card_item_accessory_image_top, R.id.yandexpay_shimmer).map { row.shown(it) })
    }

    @Test
    fun headerShowsLocalizedLogoAndAvatarOrBackButton() {
        fun logoColor(header: HeaderView) =
            (header.requireViewById<ImageView>(R.id.yandexpay_main_logo_title).drawable as GradientDrawable).color!!.defaultColor
        PaySdk.init(PayLocale.EN)
        val header = HeaderView(context, attrs)
        assertEquals(0xFF5A5A5A.toInt(), logoColor(header))
        // A root header shows the logo and the avatar; with root false, only the back button
        // shows.
        assertEquals(listOf(true, true, false), listOf(R.id.yandexpay_main_logo_title, R.id.yandexpay_avatar, R.id.yandexpay_back_button).map { header.shown(it) })
        var back = 0
        var avatarClicks = 0
        header.onBackButtonClick = { back++ }
        header.setOnAvatarClickListener { avatarClicks++ }
        header.root = false
        header.updateVisibility()
        assertEquals(listOf(false, false, true), listOf(R.id.yandexpay_main_logo_title, R.id.yandexpay_avatar, R.id.yandexpay_back_button).map { header.shown(it) })
        header.requireViewById<View>(R.id.yandexpay_back_button).performClick()
        (header.avatar as View).performClick()
        // Back-button clicks go to onBackButtonClick, and avatar clicks go to the listener set
        // with setOnAvatarClickListener.
        assertEquals(listOf(1, 1), listOf(back, avatarClicks))

        PaySdk.init(PayLocale.SYSTEM)
        RuntimeEnvironment.setQualifiers("ru")
        // With the SYSTEM locale the device language decides; after the qualifiers switch to ru, a
        // header built from the application context draws the logo in another colour.
        assertEquals(0xFF2E2E2E.toInt(), logoColor(HeaderView(RuntimeEnvironment.getApplication(), attrs)))
    }
}
