/*
 * Drives the payment activity under Robolectric from launch to its finished result. Most tests go
 * through onBackend, which points the sheet at a local PaymentBackend and saves an account token
 * before launch. They then poll with awaited until the main looper and the backend's replies have
 * moved the sheet to the wanted screen. A screen is the fragment in the activity's containerId,
 * and card data is read from or pushed into mainViewModel.store.dataHolder.cardsState. The
 * backend's recorded paths and checkouts show which calls the sheet made.
 */
package start

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.pay.PaymentHub
import app.payment.CardBrand
import app.payment.CardInfo
import app.payment.CurrencyCode
import app.payment.Region
import app.payment.request.AuthMethod
import app.payment.request.CardNetwork
import app.payment.request.CountryCodeRequest
import app.payment.request.CurrencyCodeRequest
import app.payment.request.OrderRequest
import app.payment.request.PaymentMethodRequest
import app.sdk.SdkHolder
import app.dispatch2.PaySdk as ResultSdk
import app.ui.adapter.CallbackAdapter
import auth.AuthData
import authorization.AuthorizationFragment
import authorization.CardInputFragment
import authorization.CardsListFragment
import authorization.PaymentFragment
import authorization.ThreeDsConfirmFragment
import com.yandex.pay.core.ui.views.CheckoutButton
import cardslist.CardsListAdapter
import checkout.PaymentResult
import config.PayLocale
import network.BackendUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import paybackend.PaymentBackend
import paysdk.PaySdk
import ru.cloudpayments.sdk.R
import ru.cloudpayments.sdk.ui.PaymentActivity
import authorization.fillIn
import com.yandex.pay.core.ui.views.CardItemView
import payment.viewmodel.BindCardStep
import state.CardsState
import viewstate.CheckoutButtonState
import webclient.ConfirmWebViewClient

/** Waits for a value the sheet's screens bring in through the backend and the main looper. */
internal fun <T> awaited(read: () -> T?): T {
    // Polls at most 250 times. Each round runs the main looper's queued tasks and returns the
    // first non-null read, then sleeps 20 ms, so about 5 s of sleep pass before the
    // AssertionError. A read returns null to mean not yet.
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("it never came")
}

/**
 * The payment sheet's host started with a payment-sheet request. `startsThePaymentSheet` prints
 * what the screen shows: `mvn -q test -Dtest=PaymentActivityTest#startsThePaymentSheet`.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * One RU/RUB order of 100.00 with a single payment method allowing CLOUD_TOKEN on the MIR
     * network. startsThePaymentSheet checks that RUB reaches the view model's paymentSheet.
     */
    private fun request() = PaymentHub(
        CountryCodeRequest(Region.RU),
        CurrencyCodeRequest(CurrencyCode.RUB),
        OrderRequest("order-1", "Total", "100.00", null),
        listOf(PaymentMethodRequest(1, listOf(AuthMethod.CLOUD_TOKEN), listOf(CardNetwork.MIR), "gw", "gm-1")),
    )

    /**
     * setup() takes the activity through create, start and resume until it is visible. Every call
     * builds a new activity from a new intent.
     */
    private fun launch() = Robolectric.buildActivity(PaymentActivity::class.java, PaymentActivity.intent(app, request())).setup()

    /**
     * Dumps the view tree one view per line: the class name, plus the id's resource entry name
     * when an id is set, indented two more spaces per level. For example, a FrameLayout holding a
     * TextView puts the TextView line two spaces deeper.
     */
    private fun describe(view: View, indent: String = ""): String {
        val id = if (view.id == View.NO_ID) "" else " #" + view.resources.getResourceEntryName(view.id)
        var text = "$indent${view.javaClass.simpleName}$id\n"
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                text += describe(view.getChildAt(i), "$indent  ")
            }
        }
        return text
    }

    @Test
    fun startsThePaymentSheet() {
        val activity = launch().get()
        // Prints the tree under android.R.id.content for the command named in the class doc.
        println(describe(activity.findViewById<View>(android.R.id.content)!!))

        // The first screen must be the authorization fragment, opened with SELECT_BOUND_ACCOUNT
        // and sharing the activity's mainViewModel, with the activity as the router's host.
        val screen = activity.supportFragmentManager.findFragmentById(activity.containerId)
        assertTrue(screen is AuthorizationFragment)
        assertSame(activity, activity.mainViewModel.router.host)
        assertEquals("RUB", activity.mainViewModel.paymentSheet!!.currency)
        assertSame(activity.mainViewModel, (screen as AuthorizationFragment).sharedViewModel.value)
        assertEquals(AuthorizationFragment.StartOptions.SELECT_BOUND_ACCOUNT, screen.requireArguments().getSerializable("start_options"))
    }

    @Test
    fun checkoutResultOrClosingEndsTheSheetWithIt() {
        // Three separate launches, so each way of ending is checked on its own activity.
        val paid = launch().get()
        val failed = launch().get()
        val closed = launch().get()

        // Success ends with RESULT_OK. A Failure ends with RESULT_CANCELED but still carries its
        // message in EXTRA_RESULT. closeSheet ends with a Cancelled result.
        CallbackAdapter(paid, 0).onActivityResult(PaymentResult.Success)
        CallbackAdapter(failed, 0).onActivityResult(PaymentResult.Failure("declined"))
        closed.mainViewModel.closeSheet()

        assertTrue(paid.isFinishing && failed.isFinishing && closed.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(paid).resultCode)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).resultCode)
        val failure = shadowOf(failed).resultIntent.getSerializableExtra(PaymentActivity.EXTRA_RESULT) as PaymentResult.Failure
        assertEquals("declined", failure.message)
        assertTrue(shadowOf(closed).resultIntent.getSerializableExtra(PaymentActivity.EXTRA_RESULT) is PaymentResult.Cancelled)
    }

    @Test
    fun theCardListRefreshesWhenTheCardsArrive() {
        // The locale is set before launch; the title check below compares only the first word of
        // the rendered title.
        PaySdk.init(PayLocale.EN)
        val activity = launch().get()
        activity.mainViewModel.router.navigate(CardsListFragment())
        shadowOf(Looper.getMainLooper()).idle()
        // The list starts empty, so before is 0.
        val adapter = activity.findViewById<RecyclerView>(R.id.yandexpay_cards_list)!!.adapter as CardsListAdapter
        val before = adapter.items.size

        val card = CardInfo("c-1", ArrayList<Any>(), "Bank", 0, CardBrand.visa, "4242", null, null)
        // Pushing a new CardsState into the holder and idling the looper lets the list's observer
        // refill the adapter, going from 0 items to 1.
        activity.mainViewModel.store.dataHolder.cardsState.value = CardsState(false, listOf(card), 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0, 1), listOf(before, adapter.items.size))
        assertEquals("Visa", adapter.items[0].title.substringBefore(' '))
    }

    /** Starts the sheet on the core the app's start built and the backend stand-in, with a bound account. */
    private fun onBackend(account: AuthData = AuthData("bound"), test: (PaymentBackend, ActivityController<PaymentActivity>) -> Unit) {
        // The property is set before launch so the sheet's requests go to this backend. The
        // finally block clears it and stops the backend even when the test fails.
        val backend = PaymentBackend().also { System.setProperty(BackendUrl.PROPERTY, it.url()) }
        try {
            // Saving the token before launch makes the sheet start with a bound account, which
            // sends it past authorization to the payment screen.
            SdkHolder.getSdk().tokenStorage.save(account)
            test(backend, launch())
        } finally {
            System.clearProperty(BackendUrl.PROPERTY)
            backend.stop()
        }
    }

    @Test
    fun aBoundAccountGoesOnToThePaymentScreenWhichOpensTheBindCardFormAndTheCardList() = onBackend { backend, sheet ->
        val activity = sheet.get()
        // Waits until the cards list has loaded (cards not null) before returning the shown
        // fragment, so no check sees a screen before the cards arrive.
        fun screen(): Fragment? = awaited {
            activity.mainViewModel.store.dataHolder.cardsState.value?.cards?.let {
                activity.supportFragmentManager.findFragmentById(activity.containerId)
            }
        }
        assertTrue(screen() is PaymentFragment)
        // Reaching the payment screen has made only the validate call.
        assertEquals(listOf("api/mobile/v1/validate"), backend.paths)

        // With no cards the card row opens the bind form. Once a card is in the state, the same
        // row opens the list instead. Back from either returns to the payment screen without
        // finishing the activity.
        activity.findViewById<View>(R.id.yandexpay_card_item)!!.performClick()
        assertTrue(screen() is CardInputFragment)
        activity.onBackPressed()
        assertTrue(screen() is PaymentFragment)

        // The card id comes from the backend so that later calls can refer to it, while the state
        // itself is set by hand rather than loaded.
        val card = CardInfo(backend.addCard("4111111111111111", "Bank"), ArrayList<Any>(), "Bank", 0, CardBrand.visa, "1111", null, null)
        activity.mainViewModel.store.dataHolder.cardsState.value = CardsState(false, listOf(card), 0)
        activity.findViewById<View>(R.id.yandexpay_card_item)!!.performClick()
        assertTrue(screen() is CardsListFragment)
        activity.onBackPressed()
        assertTrue(screen() is PaymentFragment)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aCheckoutTheBankMustConfirmOpensItsPageThatTurningKeepsBackCancelsAndItsReturnEnds() = onBackend { backend, sheet ->
        val activity = sheet.get()
        // Reads sheet.get() on every poll so it follows the new activity after recreate. A view
        // counts only once a resumed fragment of the asked class holds it.
        fun <T : View> shown(id: Int, screen: Class<*>): T = awaited {
            sheet.get().supportFragmentManager.findFragmentById(activity.containerId)
                ?.takeIf { screen.isInstance(it) && it.isResumed }?.view?.findViewById<T>(id)
        }
        bind(backend, activity, screen(activity, PaymentFragment::class.java).requireView().requireViewById(R.id.yandexpay_card_item), "4111111111111111")
        // Makes the first bound card's checkout require the bank's confirmation page.
        backend.demand3ds((activity.mainViewModel.store.dataHolder.cardsState.value!!.cards!![0] as CardInfo).id)

        shown<View>(R.id.yandexpay_checkout_button, PaymentFragment::class.java).performClick()
        // The confirmation page is loaded from the backend's 3ds/purchase- path.
        val page = shown<WebView>(R.id.yandexpay_webview, ThreeDsConfirmFragment::class.java)
        val url = shadowOf(page).lastLoadedUrl
        assertTrue(url.startsWith(backend.url() + "3ds/purchase-"))
        // Turning the device keeps the page's history instead of loading the page again.
        shadowOf(page).pushEntryToHistory(url)
        sheet.recreate()
        val turned = shown<WebView>(R.id.yandexpay_webview, ThreeDsConfirmFragment::class.java)
        assertEquals(url, turned.copyBackForwardList().currentItem?.url)
        // Back on the confirmation page cancels: the payment screen returns with its button in
        // NORMAL again.
        sheet.get().onBackPressed()
        val button = shown<CheckoutButton>(R.id.yandexpay_checkout_button, PaymentFragment::class.java)
        assertEquals(CheckoutButtonState.NORMAL, button.state)

        button.performClick()
        val again = shown<WebView>(R.id.yandexpay_webview, ThreeDsConfirmFragment::class.java)
        (shadowOf(again).webViewClient as ConfirmWebViewClient).route(Uri.parse(app.getString(R.string.payment_3ds_return_url)))
        assertEquals(CheckoutButtonState.CHECKED_OUT, shown<CheckoutButton>(R.id.yandexpay_checkout_button, PaymentFragment::class.java).state)
        // Two checkouts reach the backend: the one cancelled by back and the one completed.
        assertEquals(2, backend.checkouts.size)
        assertSame(PaymentResult.Success, shadowOf(sheet.get()).resultIntent.getSerializableExtra(PaymentActivity.EXTRA_RESULT))
    }

    /**
     * type.cast(null) gives null, so awaited keeps polling until a resumed fragment of that type
     * is shown and the cards have loaded.
     */
    private fun <T : Fragment> screen(activity: PaymentActivity, type: Class<T>): T = awaited {
        type.cast(activity.supportFragmentManager.findFragmentById(activity.containerId)
            ?.takeIf { type.isInstance(it) && it.isResumed && activity.mainViewModel.store.dataHolder.cardsState.value?.cards != null })
    }

    /** Taps [row], binds the card on the form it opens and goes back. */
    private fun bind(backend: PaymentBackend, activity: PaymentActivity, row: View, number: String) {
        // Fills the form with expiry 1299 and CVN 123. Back then returns to whichever screen
        // opened the form.
        row.performClick()
        fillIn(screen(activity, CardInputFragment::class.java), backend, number, "1299", "123", paid = true)
        activity.onBackPressed()
    }

    @Test
    fun aCardBoundOnTheFormShowsOnThePaymentScreenSelectedAndReadyToPay() = onBackend { backend, sheet ->
        val activity = sheet.get()
        bind(backend, activity, screen(activity, PaymentFragment::class.java).requireView().requireViewById(R.id.yandexpay_card_item), "4111111111111111")
        val view = screen(activity, PaymentFragment::class.java).requireView()
        // The bound card's last four digits show in the row's subtitle, the button is NORMAL and
        // enabled, and the backend saw sync_user_card.
        assertTrue(view.requireViewById<CardItemView>(R.id.yandexpay_card_item).subtitle.contains("1111"))
        val button = view.requireViewById<CheckoutButton>(R.id.yandexpay_checkout_button)
        assertEquals(listOf(CheckoutButtonState.NORMAL, false), listOf(button.state, button.disabled))
        assertTrue(backend.paths.contains("api/mobile/v1/sync_user_card"))
    }

    @Test
    fun twoBoundCardsThenTheFirstPickedInTheListPaysWithItAndEndsTheSheet() = onBackend { backend, sheet ->
        val activity = sheet.get()
        // For a RecyclerView it takes the child at index, falling back to the list itself when
        // there is no such child. Any other view is returned as is.
        fun row(type: Class<out Fragment>, id: Int, index: Int = 0): View =
            screen(activity, type).requireView().requireViewById<View>(id).let { (it as? RecyclerView)?.getChildAt(index) ?: it }
        bind(backend, activity, row(PaymentFragment::class.java, R.id.yandexpay_card_item), "4111111111111111")
        row(PaymentFragment::class.java, R.id.yandexpay_card_item).performClick()
        // After the one bound card, index 1 in the list is the row that opens the bind form. The
        // newly bound card ends up selected, so there are 2 cards with selectedIndex 1.
        bind(backend, activity, row(CardsListFragment::class.java, R.id.yandexpay_cards_list, 1), "5555555555554444")
        val cards = activity.mainViewModel.store.dataHolder.cardsState.value!!
        assertEquals(listOf(2, 1), listOf(cards.cards!!.size, cards.selectedIndex))
        // Picking row 0 selects the first card again. Paying then sends its id as the backend's
        // only checkout and ends the sheet with RESULT_OK. cards was read before this pick, so
        // index 0 still names the first bound card.
        row(CardsListFragment::class.java, R.id.yandexpay_cards_list).performClick()
        activity.onBackPressed()
        row(PaymentFragment::class.java, R.id.yandexpay_checkout_button).performClick()
        awaited { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals((cards.cards!![0] as CardInfo).id, backend.checkouts.single())
    }

    @Test
    fun aCardNumberThatFailsItsCheckKeepsTheBindButtonDisabled() = onBackend { backend, sheet ->
        val activity = sheet.get()
        screen(activity, PaymentFragment::class.java)
        activity.findViewById<View>(R.id.yandexpay_card_item)!!.performClick()
        val form = screen(activity, CardInputFragment::class.java)
        // This number is expected to fail its check. The click leaves the button disabled, the
        // step stays at CARD_NUMBER, and no call beyond validate reaches the backend.
        form.requireBinding.yandexpayCardNumberInput.binding.editText.setText("4111111111111112")
        form.requireBinding.bindCardButton.performClick()
        assertTrue(form.requireBinding.bindCardButton.disabled)
        assertEquals(BindCardStep.CARD_NUMBER, form.viewModel.cardBindingState.value)
        assertEquals(listOf("api/mobile/v1/validate"), backend.paths)
    }

    /**
     * Null while the header isn't in the layout, which awaited treats as not yet.
     */
    private fun header(sheet: ActivityController<PaymentActivity>) =
        sheet.get().findViewById<com.yandex.pay.core.ui.views.HeaderView>(R.id.yandexpay_header_view)?.avatar

    @Test
    fun eachSignedInAccountSeesItsOwnNameAndAvatar() {
        // Each name gets its own backend and launch, so each account is checked on a fresh sheet.
        // The avatar's name must match the profile in ResultSdk's resultLiveData, and its image
        // must be 16 pixels wide.
        for (name in listOf("Anna", "Boris")) onBackend(accounts.AccountRegistry.signIn(name, true)) { _, sheet ->
            val avatar = awaited { header(sheet)?.takeIf { it.image != null } }
            val user = ResultSdk.instance!!.resultLiveData.value as wc.UserProfile.Details
            assertEquals(listOf(name, name, 16), listOf(avatar.name, user.name, avatar.image!!.intrinsicWidth))
        }
    }

    @Test
    fun anAccountWithoutAnAvatarShowsItsNameAndNoImage() = onBackend(accounts.AccountRegistry.signIn("Vera", false)) { _, sheet ->
        val avatar = awaited { header(sheet)?.takeIf { it.name.isNotEmpty() } }
        assertEquals(listOf("Vera", null), listOf(avatar.name, avatar.image))
    }
}

