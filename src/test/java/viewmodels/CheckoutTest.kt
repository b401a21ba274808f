/*
 * Runs the payment view model and the payment screen against a local fake backend, a recording
 * router and an in-memory store. The backend's address is published through a system property.
 * Tests cover checking out with the selected card, the add-card and 3-D Secure paths, and the
 * payment screen inside a real fragment activity that shares the test's MainViewModel. After each
 * test the backend stops and the property is cleared, so no later test reaches a stopped server.
 */
package viewmodels

import actions.ViewModelCallback
import android.content.Intent
import android.os.Vibrator
import android.view.View
import android.text.Spanned
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dispatch2.PaySdk as ResultSdk
import accounts.AccountRegistry
import authorization.PaymentFragment
import authorization.ThreeDsConfirmFragment
import com.yandex.pay.core.ui.views.CardItemView
import com.yandex.pay.core.ui.views.CheckoutButton
import com.yandex.pay.core.ui.views.HeaderView
import config.PayLocale
import metrica.MetricaEvent
import navigation.NextScreen
import paysdk.PaySdk
import ru.cloudpayments.sdk.R
import sheet.PaymentSheetError
import sheet.PaymentSheetLoading
import events.PaymentEventRequest
import state.LoadingState
import state.SelectionState
import ui.cardinput.AnnotationClickSpan
import viewstate.CheckoutButtonState
import analytics.Analytics
import android.os.Looper
import androidx.appcompat.widget.SlotHolder
import androidx.fragment.app.FragmentActivity
import app.payment.CardBrand
import app.payment.CardInfo
import app.payment.ExtendedResponse
import app.sdk.ComponentsHolder
import app.sdk.SdkHolder
import authorization.reportedEvents
import start.awaited
import metrica.CheckoutEvent
import navigation.CloseScreen
import navigation.Router
import navigation.RouterHost
import network.BackendUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paybackend.PaymentBackend
import payment.viewmodel.Confirm3DSViewModelFactory
import payment.viewmodel.MainViewModel
import payment.viewmodel.PaymentViewModel
import payment.viewmodel.PaymentViewModelFactory
import payment.viewmodel.ThreeDsViewModel
import payment.viewmodel.ViewModelActionFunction
import runner.DefaultPostponeRunner
import state.CardsState
import store.Store
import tuples.Holder
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The property is set as this field initialises, before the view models below are built, so
     * their network calls go to the fake backend.
     */
    private val backend = PaymentBackend(null).also { System.setProperty(BackendUrl.PROPERTY, it.url()) }
    private val store = Store()
    private val router = Router()
    private val commands = mutableListOf<Any?>()
    private val reports = MainViewModelTest.Reports()
    private val main = MainViewModel(app, store, router, DefaultPostponeRunner(), reports).apply { paymentSheet = sheet() }
    private val model = PaymentViewModelFactory(app, Locale.US, main, SdkHolder.getSdk().repository.value, router, reports)
        .create(PaymentViewModel::class.java)

    @After
    fun stop() {
        System.clearProperty(BackendUrl.PROPERTY)
        backend.stop()
    }

    private fun card(id: String) = CardInfo(id, ArrayList<Any>(), "", 0, CardBrand.visa, "Bank", null, null)

    /**
     * Installs a router host over an activity with no fragments. Commands are recorded rather than
     * applied, so tests read which screen would open.
     */
    private fun hostWithNoScreen() {
        val fragments = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        router.host = object : RouterHost {
            override val containerId = 0
            override fun fragmentManager() = fragments
            override fun apply(command: Any?) {
                commands += command
            }
        }
    }

    @Test
    fun payingWithTheSelectedCardChecksOutAndThePaymentStaysPendingOrFails() {
        // The analytics list is shared across tests, so it is emptied before counting.
        Analytics.reported.clear()
        // The app's start initialised the SDK with the program's core.
        assertTrue(SdkHolder.getSdk() is ComponentsHolder)
        // The backend registers the number and returns the card id, which the checkout must send.
        val card = card(backend.addCard("4111111111111111", "Bank"))
        store.dataHolder.cardsState.value = CardsState(false, listOf(card), 0)
        ViewModelActionFunction(model, 3).invoke()
        // Right after the action, the pending request in the store carries the selected card's id.
        assertEquals(card.id, (store.dataHolder.payment.value!!.request as Holder).first)
        // The test waits for the answer, which for a registered card is PENDING with that card's
        // id.
        val answer = awaited { model.checkoutResult.value } as ExtendedResponse
        assertEquals(listOf("PENDING", card.id), listOf(answer.status, answer.cardId))
        // Once answered, the request is cleared from the payment state.
        assertNull(store.dataHolder.payment.value!!.request)

        // The backend never registered this id, so it answers 404 with an error body.
        store.dataHolder.cardsState.value = CardsState(false, listOf(card("card-unknown")), 0)
        ViewModelActionFunction(model, 3).invoke()
        // The backend's error body is read into its message.
        val failure = awaited { store.dataHolder.payment.value!!.error }.message
        assertTrue(failure, failure.startsWith("Mobile Backend Error: code - 404") && failure.endsWith("unknown card card-unknown"))

        // In a one-card list, index 1 matches no card. The action still reports a checkout event
        // but sends nothing, so three events meet only two backend paths and two analytics
        // entries: a success, then a failure.
        store.dataHolder.cardsState.value = CardsState(false, listOf(card), 1)
        ViewModelActionFunction(model, 3).invoke()
        assertEquals(listOf<Any>(CheckoutEvent, CheckoutEvent, CheckoutEvent), reports.events)
        assertEquals(listOf("api/mobile/v1/checkout", "api/mobile/v1/checkout"), backend.paths)
        assertEquals(listOf("pay_checkout", "pay_checkout failed"), Analytics.reported.filter { it.startsWith("pay_checkout") })
    }

    @Test
    fun theAddCardRowOpensTheBindCardForm() {
        ViewModelCallback(model, 11).invoke()
        assertEquals(true, store.dataHolder.cardBindingShown.value)
    }

    @Test
    fun aCheckoutWhose3dsPageFailsFailsWithTheConfirmationError() {
        hostWithNoScreen()
        // A pending answer with a confirmation page opens the 3-D Secure screen through the router
        // rather than finishing the checkout.
        ViewModelCallback(model, 9).invoke(ExtendedResponse("PENDING", null, null, "card-1", "https://bank.test/acs", null))
        assertTrue(commands.single() is ThreeDsConfirmFragment)
        model.onThreeDsResult(false)
        // The first result decides: after a failure, a later success neither clears the 3-D Secure
        // error nor sets a checkout result.
        model.onThreeDsResult(true)
        assertEquals(app.getString(R.string.yandexpay_3ds_failed_error), store.dataHolder.payment.value!!.error!!.message)
        assertNull(model.checkoutResult.value)
    }

    @Test
    fun closingThe3dsScreenClosesTheSheet() {
        hostWithNoScreen()
        // The 3-D Secure view model's close action closes the whole sheet.
        ViewModelActionFunction(Confirm3DSViewModelFactory(app, main).create(ThreeDsViewModel::class.java), 2).invoke()
        assertEquals(listOf<Any?>(CloseScreen), commands)
    }

    /** The payment screen on the app's own core, in a host activity whose sheet is this test's. */
    private fun paymentScreen(): PaymentFragment {
        // Fresh SDK and result-SDK instances keep earlier tests' state out of this screen.
        PaySdk.init(PayLocale.EN)
        ResultSdk.instance = ResultSdk()
        hostWithNoScreen()
        store.dataHolder.paymentState.value = LoadingState(false)
        store.dataHolder.selection.value = SelectionState(null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Registering the test's MainViewModel in the activity's store before the fragment is
        // added makes any later lookup from this activity return it. The fragment then shares this
        // test's store, router and sheet.
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = main as T
        }).get(MainViewModel::class.java)
        val fragment = PaymentFragment()
        // commitNow builds the view at once, and idling then runs the work it posted to the main
        // looper.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun thePaymentScreenShowsTheUserAndTheAmountOpensTheCardListAndPaysWithTheSelectedCard() {
        // The header avatar shows the name of this signed-in account.
        SdkHolder.getSdk().tokenStorage.save(AccountRegistry.signIn("Ann", false))
        store.dataHolder.cardsState.value = CardsState(false, listOf(card(backend.addCard("4111111111111111", "Bank"))), 0)
        val view = paymentScreen().requireView()
        val button = view.requireViewById<CheckoutButton>(R.id.yandexpay_checkout_button)
        assertEquals(CheckoutButtonState.NORMAL, button.state)
        assertTrue(button.value.contains("100.00"))
        assertEquals("Ann", view.requireViewById<HeaderView>(R.id.yandexpay_header_view).avatar.name)

        // Tapping the card row opens the card list and reports a route-opened event.
        view.requireViewById<CardItemView>(R.id.yandexpay_card_item).performClick()
        assertEquals(listOf<Any?>(NextScreen), commands)
        assertEquals(listOf(MetricaEvent.ROUTE_OPENED.toString()), reportedEvents())

        // The button goes to CHECKING_OUT at once and to CHECKED_OUT when the backend answers;
        // success vibrates for 100 ms.
        button.performClick()
        assertEquals(CheckoutButtonState.CHECKING_OUT, button.state)
        awaited { button.state.takeIf { it == CheckoutButtonState.CHECKED_OUT } }
        val vibrator = app.getSystemService(Vibrator::class.java)
        assertEquals(100L, shadowOf(vibrator).milliseconds)
        assertEquals(listOf("api/mobile/v1/checkout"), backend.paths)
    }

    @Test
    fun theLicenceLinkOpensTheAgreement() {
        store.dataHolder.cardsState.value = CardsState(false, emptyList<Any>(), -1)
        val fragment = paymentScreen()
        val text = fragment.requireView().requireViewById<TextView>(R.id.yandexpay_license_agreement_text)
        // The agreement text holds exactly one clickable span, covering the words licence
        // agreement.
        val link = (text.text as Spanned).getSpans(0, text.text.length, AnnotationClickSpan::class.java).single()
        assertEquals("licence agreement", text.text.substring((text.text as Spanned).getSpanStart(link), (text.text as Spanned).getSpanEnd(link)))
        // Clicking it starts a view intent for the URL resource and reports the licence event.
        link.onClick(text)
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, app.getString(R.string.license_agreement_url)), listOf(opened.action, opened.dataString))
        assertEquals(listOf(MetricaEvent.LICENSE_AGREEMENT.toString()), reportedEvents())
    }

    @Test
    fun openingThePaymentScreenWithNoCardsValidatesTheSheetThenLoadsTheCards() {
        // With no cards state set, opening the screen first validates the sheet, which is the only
        // backend call, and then loads an empty card list.
        paymentScreen()
        assertEquals(emptyList<Any>(), awaited { store.dataHolder.cardsState.value!!.cards })
        // The loading state now carries the validated sheet.
        assertEquals(LoadingState(false, main.paymentSheet), store.dataHolder.paymentState.value)
        assertEquals(listOf("api/mobile/v1/validate"), backend.paths)

        // A sheet the backend cannot validate ends the loading and shows the error.
        backend.stop()
        store.dispatch(PaymentEventRequest(main.paymentSheet!!))
        // The refused sheet ends up as an error sheet state on the selection.
        val refused = awaited { store.dataHolder.selection.value!!.sheetState } as PaymentSheetError
        assertTrue(refused.error.details.message.startsWith("Error communicating with the server"))
        assertEquals(LoadingState(false), store.dataHolder.paymentState.value)
    }

    @Test
    fun tappingTheAvatarClosesTheSheet() {
        store.dataHolder.cardsState.value = CardsState(false, emptyList<Any>(), -1)
        paymentScreen().requireView().requireViewById<View>(R.id.yandexpay_avatar).performClick()
        assertEquals(listOf<Any?>(CloseScreen), commands)
    }

    @Test
    fun aLoadingSheetShowsTheErrorButtonUntilTheShortTimeoutHidesIt() {
        store.dataHolder.cardsState.value = CardsState(false, emptyList<Any>(), -1)
        val button = paymentScreen().requireView().requireViewById<CheckoutButton>(R.id.yandexpay_checkout_button)
        // With no cards, the button shows its normal state but is disabled.
        assertEquals(listOf(CheckoutButtonState.NORMAL, true), listOf(button.state, button.disabled))
        store.dataHolder.selection.value = SelectionState(null, PaymentSheetLoading)
        assertEquals(CheckoutButtonState.ERROR, button.state)
        // Advancing the main looper by 3000 ms lets the postponed hide run, which clears the sheet
        // state and returns the button to normal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertNull(store.dataHolder.selection.value!!.sheetState)
        assertEquals(CheckoutButtonState.NORMAL, button.state)
    }
}
