/*
 * Holds the store, router, postponeRunner and reporter that the other view models reach through
 * it, and reacts to the store's effects. Construction installs the effects handler and then
 * dispatches Started. A PaymentEventRequest effect runs validate, which validates the sheet
 * remotely and writes the outcome into paymentState, and on refusal into the selection.
 * loadingState follows mapped payment and cards states through one shared callback, and onCleared
 * dispatches Cleared.
 */
package payment.viewmodel

import actions.Cleared
import actions.CloseAction
import actions.Started
import androidx.lifecycle.OneArgLambda
import app.dispatch2.PaymentsApi
import app.dispatch2.ResponseCallback
import app.payment.ValidateSheetRequest
import app.result.ResultAction
import events.PaymentEventRequest
import events.PaymentEventSuccess
import net.norsarix.AsyncRequest
import sheet.ErrorDetails
import sheet.PaymentErrorInfo
import app.pay.PaymentHub
import sheet.PaymentSheetError
import state.LoadingState
import state.SelectionState
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import app.avatar.CallbackLambda
import mappers.StateMappers
import metrica.MetricaReporter
import model.SheetConfig
import navigation.CloseScreen
import navigation.Router
import postpone.PostponeRunner
import screens.BackHandlingFragment
import store.Store

class MainViewModel(
    application: Application,
    val store: Store,
    @JvmField val router: Router,
    val postponeRunner: PostponeRunner,
    @JvmField val metrica: MetricaReporter,
) : BaseViewModel(application) {

    /**
     * Checkout in ViewModelActionFunction passes this to requireNotNull, so it must be set before
     * a checkout runs.
     */
    var paymentSheet: SheetConfig? = null

    private val api = PaymentsApi()

    init {
        // Installed before Started is dispatched, so the handler is in place for any effect that
        // dispatch raises.
        store.effects = { action ->
            when (action) {
                // Leaving through the avatar closes the sheet.
                CloseAction -> router.navigate(listOf(CloseScreen))
                is PaymentEventRequest -> validate(action.sheet)
            }
        }
        store.dispatch(Started)
    }

    val loadingState: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val dataHolder = store.dataHolder
        val paymentData = dataHolder.paymentState
        val cardsData = dataHolder.cardsState

        // Both sources share this one callback, told apart by the index passed to SourceObserver.
        val callback = CallbackLambda(2, this, this@MainViewModel)

        addSource(Transformations.map(paymentData, StateMappers(4)), SourceObserver(callback, 0))
        addSource(Transformations.map(cardsData, StateMappers(5)), SourceObserver(callback, 1))

        // Starts as false before either source emits.
        setValue(false)
    }

    // True unless both the payment and the cards state are present and not loading.
    fun isLoading(): Boolean {
        val paymentState = store.dataHolder.paymentState.value
        var result = true
        if (paymentState != null && !paymentState.isLoading) {
            val cardsState = store.dataHolder.cardsState.value
            if (cardsState != null && !cardsState.isLoading) {
                result = false
            }
        }
        return result
    }

    /**
     * Lets the fragment in the router's container decide first. Only a BackHandlingFragment whose
     * allowsBack returns true keeps the sheet open; otherwise CloseScreen is navigated.
     */
    fun closeSheet() {
        val host = router.host
        val handled = if (host != null) {
            val fragment: Fragment? = host.fragmentManager().findFragmentById(host.containerId)
            (fragment as? BackHandlingFragment)?.allowsBack() ?: false
        } else {
            false
        }
        if (!handled) {
            router.navigate(listOf(CloseScreen))
        }
    }

    /**
     * Validates the sheet for the SDK's merchant; once valid the sheet's cards load. A refused
     * sheet ends the loading with its error shown.
     */
    private fun validate(sheet: SheetConfig) {
        val service = dependencies().checkoutService()
        // The request carries the payment data that PaymentHub builds from the sheet's country,
        // currency, order and payment methods.
        val paymentSheet = PaymentHub(sheet.countryCode, sheet.currencyCode, sheet.order, sheet.paymentMethods).buildPaymentData()
        val task = service.requestHolder.load(ValidateSheetRequest(service.merchant, paymentSheet), OneArgLambda.parseStatusOnly)
        val onResult: (Any?) -> Any? = { result ->
            if (result is ResultAction) {
                store.dataHolder.paymentState.value = LoadingState(false)
                store.dataHolder.selection.value = SelectionState(null, PaymentSheetError(PaymentErrorInfo(ErrorDetails(result.error.toString()))))
            } else {
                // Any other result counts as success: the sheet is stored with loading finished,
                // and PaymentEventSuccess follows.
                store.dataHolder.paymentState.value = LoadingState(false, sheet)
                store.dispatch(PaymentEventSuccess(false))
            }
        }
        // Both ResponseCallbacks wrap the same onResult.
        AsyncRequest.map(task, ResponseCallback(api, onResult, 8), ResponseCallback(api, onResult, 9), 1)
    }

    override fun onCleared() {
        // Cleared is dispatched before the base class clears itself.
        store.dispatch(Cleared)

        super.onCleared()
    }
}
