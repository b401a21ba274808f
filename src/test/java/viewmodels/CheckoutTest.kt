package viewmodels

import actions.ViewModelCallback
import analytics.Analytics
import android.os.Looper
import androidx.appcompat.widget.q4_2
import androidx.fragment.app.FragmentActivity
import app.dispatch2.DispatchFunction
import app.pay.view.PayViewBinder
import app.payment.ApiError
import app.payment.CardBrand
import app.payment.CardInfo
import app.payment.ErrorMapper
import app.payment.ExtendedResponse
import app.payment.request.MerchantDetails
import app.sdk.CoreComponent
import app.sdk.SdkHolder
import checkout.CheckoutService
import metrica.CheckoutEvent
import navigation.CloseScreen
import navigation.Router
import navigation.RouterHost
import net.norsarix.FailureRelay
import net.norsarix.JsonParser
import net.norsarix.ParamKind
import net.norsarix.PromiseUtils
import net.norsarix.RequestHandler
import net.norsarix.ResponseCallback
import network.BackendUrl
import network.JsonSerializer
import network.RequestFactory
import okhttp3.OkHttpClient
import okhttp3.Request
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
import payment.viewmodel.PaymentViewModelFactory2
import payment.viewmodel.ThreeDsViewModel
import payment.viewmodel.ViewModelActionFunction
import repository.UserInfoRepository
import runner.DefaultPostponeRunner
import state.CardsState
import store.Store
import tuples.Holder
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = PaymentBackend(null).also { System.setProperty(BackendUrl.PROPERTY, it.url()) }
    private val store = Store()
    private val router = Router()
    private val commands = mutableListOf<Any?>()
    private val reports = MainViewModelTest.Reports()
    private val main = MainViewModel(app, store, router, DefaultPostponeRunner(), reports).apply { paymentSheet = sheet() }
    private val model = PaymentViewModelFactory2(app, Locale.US, main, UserInfoRepository(null), router, reports)
        .create(PaymentViewModel::class.java)

    /** Sends a request, built by the program's request builder, to the backend the URL setting names. */
    private val sender = RequestHandler { request ->
        val relay = FailureRelay(PromiseUtils.defaultExecutor)
        val built = DispatchFunction(7, RequestFactory(BackendUrl(app), JsonSerializer()), request).invoke() as Request
        OkHttpClient().newCall(built).enqueue(ResponseCallback(relay))
        relay.dispatcher
    }

    private val errors = object : ErrorMapper {
        override fun mapCloudError(param: ParamKind): ApiError? = null
        override fun mapError(error: ApiError) = error
        override fun mapPanError(param: ParamKind): ApiError? = null
    }

    @After
    fun stop() {
        System.clearProperty(BackendUrl.PROPERTY)
        backend.stop()
        SdkHolder.component = null
    }

    private fun card(id: String) = CardInfo(id, ArrayList<Any>(), "", 0, CardBrand.visa, "Bank", null, null)

    private fun <T> settled(read: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("never settled")
    }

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
        SdkHolder.component = object : sdk.TestCore() {
            override fun checkoutService() =
                CheckoutService(MerchantDetails("m-1", "Studio", "https://studio.test"), PayViewBinder(sender, JsonParser(), errors))
        }
        val card = card(backend.addCard("4111111111111111", "Bank"))
        store.dataHolder.cardsState.value = CardsState(false, listOf(card), 0)
        ViewModelActionFunction(model, 3).invoke()
        assertEquals(card.number, (store.dataHolder.payment.value!!.request as Holder).first)
        val answer = settled { model.checkoutResult.value } as ExtendedResponse
        assertEquals(listOf("PENDING", card.number), listOf(answer.status, answer.cardId))
        assertNull(store.dataHolder.payment.value!!.request)

        store.dataHolder.cardsState.value = CardsState(false, listOf(card("card-unknown")), 0)
        ViewModelActionFunction(model, 3).invoke()
        assertTrue(settled { store.dataHolder.payment.value!!.error }.message.startsWith("Bad status code: 404"))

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
    fun closingThe3dsScreenClosesTheSheet() {
        hostWithNoScreen()
        ViewModelActionFunction(Confirm3DSViewModelFactory(app, main).create(ThreeDsViewModel::class.java), 2).invoke()
        assertEquals(listOf<Any?>(CloseScreen), commands)
    }
}
