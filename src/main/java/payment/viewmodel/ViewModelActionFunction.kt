/*
 * Wraps a view-model action, chosen by actionId, in a no-argument function so it can be passed
 * where a () -> Unit callback is expected. Each branch casts receiver to the view model it needs,
 * so pairing an id with another view model type throws ClassCastException.
 */
package payment.viewmodel

import actions.CheckoutListener
import actions.CheckoutStarted
import actions.ShowCardBinding
import actions.ViewModelCallback
import androidx.lifecycle.OneArgLambda
import app.payment.CheckoutRequest
import app.payment.ResponseMapper
import checkout.CheckoutCallback
import mappers.StateMappers
import metrica.CardsListBackEvent
import metrica.CheckoutEvent
import app.payment.CardInfo
import app.pay.PaymentHub
import store.StoreDispatcher
import net.norsarix.RequestHandler
import net.norsarix.AsyncRequest
import tuples.Holder

// 0: select "add new item", 1: close with back button, 2: close 3DS screen, other: checkout.
class ViewModelActionFunction(
    private val receiver: BaseViewModel,
    val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        when(actionId) {
            1 -> {
                receiver as CardsListViewModel
                receiver.metrica.report(CardsListBackEvent)
                receiver.parentViewModel.closeSheet()
            }
            0 -> {
                receiver as CardsListViewModel
                receiver.parentViewModel.store.dispatch(ShowCardBinding(true))
            }
            2 -> {
                receiver as ThreeDsViewModel
                receiver.parentViewModel.closeSheet()
            }
            else -> {
                receiver as PaymentViewModel
                receiver.metrica.report(CheckoutEvent)

                // The !! requires the cards state to be set before checkout.
                val cardsState = receiver.dataHolder().cardsState.value!!
                val cards = cardsState.cards
                val card = if (cards != null) {
                    // getOrNull yields null for an index out of range, such as index 2 with two
                    // cards or -1. No checkout then starts and CheckoutStarted is not dispatched.
                    cards.getOrNull(cardsState.selectedIndex) as CardInfo?
                } else {
                    null
                }

                if (card != null) {
                    val parent = receiver.parentViewModel
                    // Throws IllegalArgumentException if paymentSheet was never set on the parent.
                    val sheetData = requireNotNull(parent.paymentSheet)
                    val sheet = PaymentHub(sheetData.countryCode, sheetData.currencyCode, sheetData.order, sheetData.paymentMethods)
                    // The same Holder of card id and hub is read back for the request and later
                    // sent with CheckoutStarted.
                    val request = Holder(card.id, sheet)
                    val checkoutService = BaseViewModel.dependencies().checkoutService()
                    val storeDispatcher = StoreDispatcher(parent.store, 2)
                    val resultCallback = ViewModelCallback(receiver, 9)
                    val cardId = request.first as String
                    val paymentSheet = request.second as PaymentHub
                    // One listener, wrapping the store dispatcher and a callback on the receiver,
                    // serves both CheckoutCallbacks below.
                    val listener = CheckoutListener(storeDispatcher, resultCallback, 0)
                    val normalizedSheet = paymentSheet.buildPaymentData()
                    val checkoutRequest = CheckoutRequest(cardId, checkoutService.merchant, normalizedSheet)
                    val executorHolder = checkoutService.requestHolder
                    // The trace starts before the request is sent and follows mappedTask.
                    val span = StateMappers.startTrace("pay_checkout")
                    // The chain sends the request, maps the response, handles it through
                    // CheckoutCallback 0, and then turns success into Unit or sends failure to
                    // CheckoutCallback 1.
                    val task = (executorHolder.first as RequestHandler).handle(checkoutRequest)
                    val mappedTask = AsyncRequest.then(task, ResponseMapper(executorHolder, 0), null, 5)
                    span.trackResult(mappedTask)
                    val handledTask = AsyncRequest.map(mappedTask, CheckoutCallback(checkoutService, listener, 0), null, 5)
                    AsyncRequest.map(handledTask, OneArgLambda.toUnit, CheckoutCallback(checkoutService, listener, 1), 1)
                    // Dispatched as soon as the chain is built; nothing here waits for the task.
                    parent.store.dispatch(CheckoutStarted(request))
                }
            }
        }
    }
}
