package payment.viewmodel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import actions.CheckoutFailed
import checkout.PaymentResult
import contract.CardAccessoryType
import entity.PaymentError
import sheet.PaymentSheetState
import app.bridge.LocalizedFormatter
import androidx.lifecycle.Transformations
import mappers.StateMappers
import metrica.MetricaReporter
import store.DataHolder
import navigation.Router
import repository.UserInfoRepository
import ui.cardinput.PaymentState
import ui.cardinput.PaymentStateEmpty
import app.pay.view.PayViewBinder
import events.EventLiveData
import ru.cloudpayments.sdk.R
import java.util.Locale

internal class PaymentViewModel(
    application: Application,
    locale: Locale,
    @JvmField val parentViewModel: MainViewModel,
    val userInfoRepository: UserInfoRepository,
    val router: Router,
    val metrica: MetricaReporter,
) : BaseViewModel(application) {

    /**
     * Resources come from the application context, so they hold no reference to an Activity.
     */
    val cardItemBinder = PayViewBinder(
        getApplication<Application>().applicationContext.resources,
        CardAccessoryType.Arrow,
    )

    /**
     * Throws IllegalArgumentException at construction if the parent has no paymentSheet yet.
     */
    val amountFormatter = LocalizedFormatter(requireNotNull(parentViewModel.paymentSheet).currency, locale)

    val themeResources = PayViewBinder(
        getApplication<Application>().applicationContext.resources,
        getApplication<Application>().applicationContext.theme,
    )

    val progressEvents = EventLiveData<Boolean>()
    val errorEvents = EventLiveData<String?>()

    /** The backend's answer to this screen's checkout, once it came. */
    val checkoutResult = MutableLiveData<Any?>()

    /** The payment went through: the screen shows it checked out and the sheet ends with Success. */
    fun checkedOut(answer: Any?) {
        checkoutResult.value = answer
        router.navigate(PaymentResult.Success)
    }

    /** The checkout's answer once the payment went through; the screen then shows it checked out. */
    fun checkoutAnswer(): Any? = checkoutResult.value

    /** A checkout's answer that waits for the bank's 3-D Secure confirmation. */
    var pendingCheckout: Any? = null

    /**
     * The 3-D Secure page came back: the bank confirmed the pending checkout, or the page failed
     * and so does the payment.
     */
    fun onThreeDsResult(returned: Boolean) {
        val answer = pendingCheckout ?: return
        pendingCheckout = null
        if (returned) {
            checkedOut(answer)
        } else {
            parentViewModel.store.dispatch(CheckoutFailed(PaymentError(getApplication<Application>().getString(R.string.yandexpay_3ds_failed_error))))
        }
    }

    val paymentState: MediatorLiveData<PaymentSheetState> =
        Transformations.distinctUntilChanged(Transformations.map(dataHolder().selection, StateMappers(6))) as MediatorLiveData<PaymentSheetState>
    /**
     * Starts as PaymentStateEmpty until PaymentViewModelLambda posts a state.
     */
    val snapshotState = MutableLiveData<PaymentState>(PaymentStateEmpty)
    /**
     * Each source gets a ScreenStateObserver with its own index, 0 to 5, so one observer class can
     * tell the sources apart.
     */
    val screenState: MediatorLiveData<PaymentScreen> = MediatorLiveData<PaymentScreen>().apply {
        addSource(Transformations.distinctUntilChanged(parentViewModel.loadingState), ScreenStateObserver(this, this@PaymentViewModel, 0))
        addSource(Transformations.distinctUntilChanged(Transformations.map(dataHolder().payment, StateMappers(7))), ScreenStateObserver(this, this@PaymentViewModel, 1))
        addSource(paymentState, ScreenStateObserver(this, this@PaymentViewModel, 2))
        addSource(Transformations.distinctUntilChanged(Transformations.map(dataHolder().payment, StateMappers(8))), ScreenStateObserver(this, this@PaymentViewModel, 3))
        addSource(Transformations.map(dataHolder().cardsState, StateMappers(9)), ScreenStateObserver(this, this@PaymentViewModel, 4))
        addSource(Transformations.distinctUntilChanged(Transformations.map(dataHolder().cardsState, StateMappers(10))), ScreenStateObserver(this, this@PaymentViewModel, 5))
        // Idle is shown until the first source emits.
        value = ViewState.Idle
    }

    /**
     * The defaults read live state. The cards and position defaults use !!, so calling without
     * those arguments throws if dataHolder().cardsState has no value.
     */
    fun buildScreenState(
        isBusy: Boolean = parentViewModel.isLoading(),
        isAwaiting: Boolean = isAwaitingPayment,
        showEmptySheet: Boolean = false,
        sheetState: PaymentSheetState? = paymentState.value,
        hasFailure: Boolean = payFailure != null,
        cards: List<*>? = dataHolder().cardsState.value!!.cards,
        position: Int = dataHolder().cardsState.value!!.selectedIndex,
    ): PaymentScreen {
        // Branch order sets priority: a sheet state wins, then failure, then busy, then awaiting,
        // then cards. Failed therefore shows even while processing.
        return when {
            sheetState != null && !showEmptySheet -> ErrorScreen(sheetState)
            sheetState == null && showEmptySheet -> ErrorScreen(null)
            hasFailure -> ViewState.Failed
            isBusy -> ViewState.Idle
            isAwaiting -> ViewState.Awaiting
            // An empty list shows Empty. A null list falls through to Idle.
            cards != null -> if (cards.isEmpty()) ViewState.Empty else CardsScreen(position)
            else -> ViewState.Idle
        }
    }

    /**
     * True only while a request exists and no error has arrived. It is false when there is no
     * payment value.
     */
    val isAwaitingPayment: Boolean
        get() = dataHolder().payment.value?.let {
            it.request != null && it.error == null
        } ?: false

    val payFailure: PaymentError?
        get() = dataHolder().payment.value?.error

    /**
     * The !! throws if selection has no value yet.
     */
    val needsUserInput: Boolean
        get() = !parentViewModel.isLoading() &&
                !isAwaitingPayment &&
                dataHolder().selection.value!!.selected == null

    /**
     * Read on every call, never cached, so it follows the parent's current session.
     */
    fun dataHolder(): DataHolder = parentViewModel.store.dataHolder
}
