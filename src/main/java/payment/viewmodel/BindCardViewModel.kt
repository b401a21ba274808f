/*
 * Runs a card-binding form through the steps in cardBindingState (CARD_NUMBER, CARD_DETAILS,
 * BINDING, DONE) and turns that step, the fields' validity and any error into the bind button's
 * look. proceed steps back from each state, closing the screen from CARD_NUMBER or handing on to
 * the router from DONE. bindCard sends the typed card and writes its outcome into the shared
 * store, or into errorMessage through onBindingError and showError. errorTextId merges the order
 * error from the store with errorMessage and secondaryErrorMessage. A binding flag in the session
 * scope links bindCard to proceed, so a cancelled binding's late result is dropped.
 */
package payment.viewmodel

import actions.CardBound
import actions.ResetBinding
import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.SlotHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.OneArgLambda
import androidx.lifecycle.NoArgLambda
import app.payment.ApiError
import app.payment.CardStatusResponse
import app.payment.PurchaseRequest
import cardbinding.OperationKey
import app.payment.CardExpiryValidator
import app.payment.NumericFieldValidator
import com.yandex.pay.core.ui.views.BindCardButton
import app.core.EnumOrdinals
import events.EventLiveData
import fields.FieldValidator
import fields.FieldId
import forms.ButtonViewEvent
import forms.CardDetailsInputField
import forms.CardNumberField
import forms.CardNumberInputField
import mappers.StateMappers
import metrica.CardBindingCancelEvent
import metrica.CardBindingFailedEvent
import metrica.MetricaReporter
import model.Card
import navigation.CloseScreen
import net.norsarix.AsyncRequest
import net.norsarix.ErrorResult
import net.norsarix.ValueResult
import org.json.JSONObject
import ru.cloudpayments.sdk.R
import scope.SessionScope
import screens.BindCardClick
import contract.BindCardButtonState
import ui.cardinput.ExpirationDate

/**
 * Reaches the shared store, router and postponeRunner through mainViewModel; metrica receives the
 * cancel and binding-failure events.
 */
class BindCardViewModel(
    application: Application,
    val mainViewModel: MainViewModel,
    val metrica: MetricaReporter,
) : BaseViewModel(application) {

    /**
     * Only this field decides the button in the CARD_NUMBER step, through validationError.
     */
    val collapsedCardNumberField: CardNumberInputField = CardNumberInputField(
        NumericFieldValidator(1),
        FieldValidator(FieldId.CARD_NUMBER_COLLAPSED_INPUT),
        application.resources,
    )
    /**
     * In CARD_DETAILS, this field and cardNumberField are checked together, both for enablement
     * and for the button title.
     */
    val cardDetailsField: CardDetailsInputField = CardDetailsInputField(
        NumericFieldValidator(0),
    )
    val cardNumberField = CardNumberField(CardExpiryValidator(0))

    val buttonEvents: EventLiveData<ButtonViewEvent> = EventLiveData()

    val resultEvents: EventLiveData<Unit> = EventLiveData()
    val screenEvents: EventLiveData<Unit> = EventLiveData()
    /**
     * Starts false, so the button stays disabled until updateButtonEnabled runs. updateBindButton
     * reads it with !!, so it must never be set to null.
     */
    val buttonEnabled = MutableLiveData(false)
    /**
     * Holds a string resource id or null. Any non-null value forces the ERROR button and feeds
     * errorTextId as source 2.
     */
    val errorMessage = MutableLiveData<Int?>(null)
    val secondaryErrorMessage = MutableLiveData<Int?>(null)
    /**
     * Assigned in init from a mediator over three error sources.
     */
    val errorTextId: MediatorLiveData<Int?>
    val bindingStatus: MediatorLiveData<ApiError?>

    var selectedCard: Card = Card.initial

    /**
     * Chooses the button's look in priority order: a local or order error first, then the BINDING
     * and DONE steps, then a normal button for the two input steps. Only the normal look keeps
     * onClick and the enabled flag from buttonEnabled.
     */
    fun updateBindButton(context: Context, button: BindCardButton, onClick: BindCardClick) {
        // An error on the store's orderInfo shows the failure state even when no local error is
        // set.
        val text = if (errorMessage.value != null || mainViewModel.store.dataHolder.orderInfo.value?.error != null) {
            ButtonViewEvent.ERROR(context.getString(R.string.card_binding_failure))
        } else if (cardBindingState.value == BindCardStep.BINDING) {
            ButtonViewEvent.PROGRESS(context.getString(R.string.card_binding_progress))
        } else if (cardBindingState.value == BindCardStep.DONE) {
            ButtonViewEvent.DONE(context.getString(R.string.card_binding_success))
        } else if ((cardBindingState.value == BindCardStep.CARD_NUMBER || cardBindingState.value == BindCardStep.CARD_DETAILS)) {
            ButtonViewEvent.NORMAL(
                title = context.getString(
                    if (cardDetailsField.isValid() && cardNumberField.isValid() && cardBindingState.value == BindCardStep.CARD_DETAILS) {
                        R.string.card_binding_complete_filling_button_title
                    } else {
                        R.string.card_binding_caption
                    }
                ),
                enabled = buttonEnabled.value!!,
                callback = onClick
            )
        } else {
            // Reached only when cardBindingState holds null; the button is then left as it was.
            null
        }

        if (text != null) {
            when (text) {
                is ButtonViewEvent.NORMAL -> {
                    button.title = text.title
                    button.disabled = !text.enabled
                    button.onClick = text.callback
                    button.state = BindCardButtonState.NORMAL
                    button.updateView()
                }
                is ButtonViewEvent.ERROR -> {
                    button.title = text.title
                    // ERROR, PROGRESS and DONE all disable the button and swap onClick for a no-op
                    // lambda, so the callback from an earlier normal state is not left attached.
                    button.disabled = true
                    button.onClick = NoArgLambda.bindErrorNoOp as () -> Unit
                    button.state = BindCardButtonState.ERROR
                    button.updateView()
                }
                is ButtonViewEvent.PROGRESS -> {
                    button.title = text.title
                    button.disabled = true
                    button.onClick = NoArgLambda.bindProgressNoOp as () -> Unit
                    button.state = BindCardButtonState.PROGRESS
                    button.updateView()
                }
                is ButtonViewEvent.DONE -> {
                    button.title = text.title
                    button.disabled = true
                    button.onClick = NoArgLambda.bindDoneNoOp as () -> Unit
                    button.state = BindCardButtonState.DONE
                    button.updateView()
                }
            }
        }
    }

    /**
     * Starts at CARD_NUMBER. proceed and updateButtonEnabled read it with !!, so it must never be
     * set to null.
     */
    val cardBindingState = MutableLiveData(BindCardStep.CARD_NUMBER)

    /**
     * Handles going back from each step. CARD_NUMBER reports a cancel and closes the screen,
     * CARD_DETAILS returns to CARD_NUMBER, BINDING cancels and returns to CARD_DETAILS, and DONE
     * lets the router move on.
     */
    fun proceed() {
        when (cardBindingState.value!!) {
            BindCardStep.CARD_NUMBER -> {
                metrica.report(CardBindingCancelEvent)
                mainViewModel.router.navigate(listOf(CloseScreen))
            }
            // postValue applies the step later on the main thread, so the value is unchanged when
            // proceed returns.
            BindCardStep.CARD_DETAILS -> cardBindingState.postValue(BindCardStep.CARD_NUMBER)
            BindCardStep.BINDING -> {
                metrica.report(CardBindingCancelEvent)
                val store = mainViewModel.store
                // Setting isSet on the flag that bindCard stored makes that binding's listener
                // drop its result. When no binding has stored a flag, the ?. does nothing.
                val components: SlotHolder = BaseViewModel.dependencies().uiComponents()
                (components.h as SessionScope).bindingFlag?.isSet = true
                store.dispatch(
                    ResetBinding()
                )

                cardBindingState.value = BindCardStep.CARD_DETAILS
            }
            BindCardStep.DONE -> {
                mainViewModel.router.next()
            }
        }
    }

    val focusedField = MutableLiveData<CardInputField?>(null)

    /** Back on the bind-card screen goes through proceed; the screen always takes it. */
    fun onBackPressed(): Boolean {
        proceed()
        return true
    }

    fun moveToCardNumberInput() {
        focusedField.value = CardInputField.CARD_NUMBER
    }

    /** A field of the form changed: the button follows the fields. */
    fun onInputChanged() {
        updateButtonEnabled()
    }

    /**
     * Binds the card typed in: its data is encrypted with the backend's key, the card bound and
     * the binding verified, then the bound card is fetched into the sheet's cards and the form is
     * DONE. A failure goes back to CARD_DETAILS with its message. Once the binding is cancelled
     * (proceed in BINDING), its result is dropped.
     */
    fun bindCard(cardNumber: String, expiration: ExpirationDate, cvn: String) {
        val component = BaseViewModel.dependencies()
        // Each call stores a new flag in the session scope, so proceed can cancel this binding.
        val flag = SessionScope.BindingFlag()
        (component.uiComponents().h as SessionScope).bindingFlag = flag
        // BINDING is set before the request starts, so the button shows progress and
        // updateButtonEnabled yields false.
        cardBindingState.value = BindCardStep.BINDING
        // The four card values go into one JSON string, which binding.start receives together with
        // the card encryptor.
        val cardData = JSONObject()
            .put("card_number", cardNumber)
            .put("expiration_month", expiration.month)
            .put("expiration_year", expiration.year)
            .put("cvn", cvn)
            .toString()
        // The follow-up status request runs only after start's task completes, and it uses that
        // result's OperationKey through the same binding's client.
        val binding = component.newCardBinding()
        // The bound card's key is "card-x" and its id, which the card sync asks for.
        val task = AsyncRequest.then(binding.start(component.cardEncryptor(), cardData), { key: Any? ->
            binding.verifyHolder.client.execute(PurchaseRequest((key as OperationKey).key.removePrefix("card-x"), 1), OneArgLambda.parseCardStatus)
        }, null, 5)
        // The listener runs on the main executor, so LiveData is set with .value, and get() reads
        // an already completed future.
        task.future.addListener({
            // After a cancel, the result is ignored and the step stays at CARD_DETAILS, where
            // proceed left it.
            if (!flag.isSet) {
                when (val result = task.future.get()) {
                    is ValueResult -> {
                        mainViewModel.store.dispatch(CardBound((result.value as CardStatusResponse).card))
                        cardBindingState.value = BindCardStep.DONE
                    }
                    else -> {
                        // The step returns to CARD_DETAILS before the error is shown. An ApiError
                        // is mapped by its kind; any other failure shows the technical-error
                        // message.
                        cardBindingState.value = BindCardStep.CARD_DETAILS
                        val error = (result as ErrorResult).error
                        if (error is ApiError) onBindingError(error) else showError(R.string.yandexpay_technical_error)
                    }
                }
            }
        }, ContextCompat.getMainExecutor(getApplication()))
    }

    fun updateButtonEnabled() {
        // In CARD_DETAILS the focused field decides: a focused, valid card number enables the
        // button even while the details are invalid. With neither field focused, both must be
        // valid.
        val enabled: Boolean = when (cardBindingState.value!!) {
            BindCardStep.CARD_NUMBER -> collapsedCardNumberField.validationError() == null
            BindCardStep.CARD_DETAILS ->
                (cardNumberField.fieldState().hasFocus && cardNumberField.isValid()) ||
                        (cardDetailsField.fieldState().hasFocus && cardDetailsField.isValid()) ||
                        (!cardNumberField.fieldState().hasFocus && !cardDetailsField.fieldState().hasFocus && cardNumberField.isValid() && cardDetailsField.isValid())
            BindCardStep.BINDING, BindCardStep.DONE -> false
        }

        buttonEnabled.value = enabled
    }

    init {
        // Each source's observer calls handle with its source number: 1 for the order error mapped
        // from the store, 2 for errorMessage and 3 for secondaryErrorMessage.
        val mediator = MediatorLiveData<Int?>()
        val store = mainViewModel.store
        val map = Transformations.map(store.dataHolder.orderInfo, StateMappers(1)) as LiveData<Int?>

        mediator.addSource(map) {
            handle(mediator, this, map, it, 1)
        }

        mediator.addSource(errorMessage) {
            handle(mediator, this, map, it, 2)
        }

        mediator.addSource(secondaryErrorMessage) {
            handle(mediator, this, map, it, 3)
        }

        // Starts at null until a source emits.
        mediator.value = null

        errorTextId = mediator

        bindingStatus = Transformations.map(store.dataHolder.orderInfo, StateMappers(2)) as MediatorLiveData<ApiError?>
    }

    fun onBindingError(error: ApiError) {
        // Every mapped kind except 2 reports CardBindingFailedEvent. Kind 2 and unmapped kinds
        // show a message without reporting. Kinds 9 and 15, and kinds 1 and 8, share a message.
        when (EnumOrdinals.ordinalOf(error.kind)) {
            9,
            15 -> {
                metrica.report(CardBindingFailedEvent)
                showError(R.string.yandexpay_binding_cancelled_error)
            }
            11 -> {
                metrica.report(CardBindingFailedEvent)
                showError(R.string.yandexpay_payment_timeout_error)
            }
            7 -> {
                metrica.report(CardBindingFailedEvent)
                showError(R.string.yandexpay_not_enough_funds_error)
            }
            5 -> {
                metrica.report(CardBindingFailedEvent)
                showError(R.string.yandexpay_invalid_processing_request_error)
            }
            4 -> {
                metrica.report(CardBindingFailedEvent)
                showError(R.string.yandexpay_expired_card_error)
            }
            13 -> {
                metrica.report(CardBindingFailedEvent)
                showError(R.string.yandexpay_restricted_card_error)
            }
            6 -> {
                metrica.report(CardBindingFailedEvent)
                showError(R.string.yandexpay_limit_exceeded_error)
            }
            3 -> {
                metrica.report(CardBindingFailedEvent)
                showError(R.string.yandexpay_3ds_failed_error)
            }
            14 -> {
                metrica.report(CardBindingFailedEvent)
                showError(R.string.yandexpay_transaction_not_permitted_error)
            }
            1,
            8 -> {
                metrica.report(CardBindingFailedEvent)
                showError(R.string.yandexpay_authorization_reject_error)
            }
            10 -> {
                metrica.report(CardBindingFailedEvent)
                showError(R.string.yandexpay_technical_error)
            }
            2 -> {
                showError(R.string.yandexpay_network_error)
            }
            else -> {
                showError(R.string.yandexpay_unknown_validation_problem)
            }
        }
    }

    fun showError(@StringRes resId: Int) {
        // Setting the id both switches updateBindButton to ERROR and reaches errorTextId through
        // handle as source 2.
        errorMessage.value = resId

        // The delay comes from an integer resource, widened to Long for postponeRunner, which then
        // runs DelayedCallback(this, 0).
        val timeout = getApplication<Application>().resources
            .getInteger(R.integer.yandexpay_long_error_hide_timeout)
            .toLong()

        mainViewModel.postponeRunner.invoke(timeout, DelayedCallback(this, 0))
    }

    companion object {

        // Shows the value of the source that changed, falling back to the other error sources in order.
        @JvmStatic
        fun handle(
            mediator: MediatorLiveData<Int?>,
            viewModel: BindCardViewModel,
            apiError: LiveData<Int?>,
            value: Int?,
            source: Int,
        ) {
            val text = when (source) {
                // For example, with errorMessage = A and secondaryErrorMessage = B, an order error
                // emitting null yields A; once errorMessage later becomes null, source 2 falls
                // back to the order error and then to B.
                1 -> value ?: viewModel.errorMessage.value ?: viewModel.secondaryErrorMessage.value
                2 -> value ?: apiError.value ?: viewModel.secondaryErrorMessage.value
                3 -> value ?: apiError.value ?: viewModel.errorMessage.value
                else -> null
            }

            // Set on every emission, even when the id is unchanged.
            mediator.value = text

        }
    }
}
