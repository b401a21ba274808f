/*
 * Tests the payment view model's dispatched jobs and screen state, as well as the serial executor.
 * Reports go through a MetricaWrapper over an EventReporter, so both event names and attributes
 * can be read. The top-level sheet function is shared with CheckoutTest. paymentViewModel installs
 * a command-recording router host and gives the main view model its sheet before the payment model
 * is built.
 */
package viewmodels

import app.sdk.SdkHolder
import app.dispatch.DispatchExecutor
import app.dispatch.DispatchRunnable
import app.dispatch.SerialExecutor
import app.dispatch2.ErrorRoute
import app.dispatch2.PaySdk
import android.os.Looper
import entity.PaymentError
import metrica.EventReporter
import metrica.MetricaSession
import metrica.MetricaWrapper
import model.SheetConfig
import app.payment.CurrencyCode
import app.payment.Region
import app.payment.request.AuthMethod
import app.payment.request.CardNetwork
import app.payment.request.CountryCodeRequest
import app.payment.request.CurrencyCodeRequest
import app.payment.request.OrderRequest
import app.payment.request.PaymentMethodRequest
import navigation.Router
import navigation.RouterHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.viewmodel.CardsScreen
import payment.viewmodel.ErrorScreen
import payment.viewmodel.MainViewModel
import payment.viewmodel.MainViewModelFactory
import payment.viewmodel.PaymentScreen
import payment.viewmodel.PaymentViewModel
import payment.viewmodel.PaymentViewModelFactory
import payment.viewmodel.PaymentViewModelLambda
import navigation.NextScreen
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import ui.cardinput.PaymentStateReady
import wc.UserProfile
import payment.viewmodel.ViewState
import runner.DefaultPostponeRunner
import sheet.ErrorDetails
import sheet.PaymentErrorInfo
import sheet.PaymentSheetError
import sheet.PaymentSheetLoading
import state.CardsState
import state.LoadingState
import state.PaymentProgress
import state.SelectionState
import store.Store
import java.util.Locale

/** A sheet for 100 roubles, paid by card. */
fun sheet() = SheetConfig(
    CountryCodeRequest(Region.RU),
    CurrencyCodeRequest(CurrencyCode.RUB),
    OrderRequest("order-1", "Total", "100.00", null),
    listOf(PaymentMethodRequest(1, listOf(AuthMethod.PAN_ONLY), listOf(CardNetwork.VISA), "gw", "gm-1")),
)

@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = Store()
    private val router = Router()
    private val commands = mutableListOf<Any?>()
    private val reporter = EventReporter()
    // The session id and both attribute maps are merged into every report, as the failure test's
    // attribute map shows.
    private val metrica = MetricaWrapper(reporter, MetricaSession("s1"), mapOf("user" to "u"), mapOf("app" to "a"))

    private fun paymentViewModel(): PaymentViewModel {
        router.host = object : RouterHost {
            override val containerId = 0
            // Only recorded commands are expected; a fragment transaction here fails the test.
            override fun fragmentManager(): androidx.fragment.app.FragmentManager = throw UnsupportedOperationException()
            override fun apply(command: Any?) {
                commands += command
            }
        }
        val main = MainViewModelFactory(app, store, router, DefaultPostponeRunner(), metrica).create(MainViewModel::class.java)
        main.paymentSheet = sheet()
        return PaymentViewModelFactory(app, Locale.US, main, SdkHolder.getSdk().repository.value, router, metrica)
            .create(PaymentViewModel::class.java)
    }

    @Test
    fun afterAPaymentErrorTheErrorRouteOpensAndPayFailureIsReported() {
        val details = ErrorDetails("declined")
        // The job runs directly on the calling thread, so its effects are visible as soon as run
        // returns.
        DispatchRunnable(15, paymentViewModel(), PaymentSheetError(PaymentErrorInfo(details))).run()
        assertEquals(listOf<Any?>(ErrorRoute(details)), commands)
        assertEquals(listOf("pay_failure"), reporter.names)
        // The report holds the session and wrapper attributes, the error message from the details,
        // and a fixed description text.
        assertEquals(
            mapOf("session_id" to "s1", "user" to "u", "app" to "a", "error_message" to "declined", "description" to "Платеж завершен с ошибкой"),
            reporter.attributes.single(),
        )
    }

    @Test
    fun theCheckoutScreenShowsTheFirstStateByPriority() {
        val model = paymentViewModel()
        val shown = mutableListOf<PaymentScreen>()
        model.screenState.observeForever { shown += it }
        // Before any state arrives, the screen is Idle.
        assertEquals(ViewState.Idle, shown.last())

        store.dataHolder.paymentState.value = LoadingState(false)
        store.dataHolder.cardsState.value = CardsState(false, listOf("card"), 0)
        // Loaded cards give the cards screen with the selected index, here 0.
        assertEquals(CardsScreen(0), shown.last())
        store.dataHolder.cardsState.value = CardsState(false, emptyList<Any>(), -1)
        assertEquals(ViewState.Empty, shown.last())
        // A payment in progress outranks the cards, and a payment carrying an error shows as
        // Failed.
        store.dataHolder.payment.value = PaymentProgress("request")
        assertEquals(ViewState.Awaiting, shown.last())
        store.dataHolder.payment.value = PaymentProgress("request", PaymentError("declined"))
        assertEquals(ViewState.Failed, shown.last())
        // A sheet state on the selection outranks everything and shows as the error screen.
        store.dataHolder.selection.value = SelectionState(null, PaymentSheetLoading)
        assertEquals(ErrorScreen(PaymentSheetLoading), shown.last())
    }

    @Test
    fun theSelectedCardOpensTheListAndTheUserReachesTheSnapshotAndTheSdkResult() {
        val model = paymentViewModel()
        // Lambda 0 opens the next screen and reports the route-opened event.
        PaymentViewModelLambda(model, 0).invoke(null)
        assertEquals(listOf<Any?>(NextScreen), commands)
        assertEquals(listOf("ROUTE_OPENED"), reporter.names)

        // A fresh result SDK receives the user; it is reset to null at the end so later tests
        // start without it.
        PaySdk.instance = PaySdk()
        val ready = PaymentStateReady(UserProfile.Details("Ann", null, false), true)
        PaymentViewModelLambda(model, 1).invoke(ready)
        // The result is posted, so the main looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ready.user, PaySdk.instance!!.resultLiveData.value)
        assertEquals(ready, model.snapshotState.value)
        // The same profile with its last flag true leaves a null result.
        PaymentViewModelLambda(model, 1).invoke(PaymentStateReady(UserProfile.Details("Ann", null, true), true))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(PaySdk.instance!!.resultLiveData.value)
        PaySdk.instance = null
    }

    @Test
    fun theSerialExecutorRunsTasksInOrderAndGoesOnAfterAThrowingOne() {
        val serial = SerialExecutor(DispatchExecutor(3))
        val ran = mutableListOf<String>()
        serial.execute { ran += "first" }
        // The throwing task's exception reaches the caller of execute, yet the executor keeps
        // going and the next task still runs.
        val error = runCatching { serial.execute { throw IllegalStateException("task") } }.exceptionOrNull()
        serial.execute { ran += "third" }
        assertEquals("task", error?.message)
        // ran is read without waiting, so each task has run before its execute call returned.
        assertEquals(listOf("first", "third"), ran)
    }
}
