/*
 * dispatch matches the action and sets each affected LiveData through setValue, so it must run on
 * the main thread. It then calls effects with the same action. An action that matches no branch
 * changes nothing but still reaches effects.
 */
package store

import actions.CardBound
import actions.CheckoutFailed
import actions.CheckoutFinished
import actions.CheckoutStarted
import actions.Cleared
import actions.HideSheetState
import actions.ResetBinding
import actions.SelectCard
import actions.ShowCardBinding
import actions.Started
import events.PaymentEventRequest
import events.PaymentEventSuccess

/**
 * The sheet's state store: each action goes through the reducers, which set the parts of
 * dataHolder it changes.
 */
class Store {
    val dataHolder = DataHolder()

    /** The session's work for an action beyond the state, run after the reducers. */
    var effects: ((Any) -> Unit)? = null

    fun dispatch(action: Any) {
        when (action) {
            // Nothing is loaded or selected yet and nothing loads until the payment screen requests the sheet.
            Started -> {
                dataHolder.paymentState.value = state.LoadingState(false)
                dataHolder.cardsState.value = state.CardsState(false)
                dataHolder.selection.value = state.SelectionState(null)
            }
            Cleared -> {
                // Clearing leaves selection, payment, cardBindingShown and orderInfo as they were.
                dataHolder.paymentState.value = null
                dataHolder.cardsState.value = null
            }
            is CheckoutFinished -> dataHolder.payment.value = state.PaymentProgress(null)
            is CheckoutFailed -> dataHolder.payment.value = state.PaymentProgress(dataHolder.payment.value?.request, action.error)
            // With no selection yet, this stays null instead of creating one.
            HideSheetState -> dataHolder.selection.value = dataHolder.selection.value?.copy(sheetState = null)
            is ShowCardBinding -> dataHolder.cardBindingShown.value = action.show
            is ResetBinding -> dataHolder.orderInfo.value = null
            is CheckoutStarted -> dataHolder.payment.value = state.PaymentProgress(action.request)
            is SelectCard -> dataHolder.cardsState.value = dataHolder.cardsState.value?.copy(selectedIndex = action.index)
            is PaymentEventRequest -> dataHolder.paymentState.value = state.LoadingState(true)
            // No call lists the user's saved cards, so the sheet starts with none and offers to add one.
            is PaymentEventSuccess -> dataHolder.cardsState.value = state.CardsState(false, emptyList<Any?>())
            is CardBound -> (dataHolder.cardsState.value?.cards.orEmpty() + action.card).let {
                dataHolder.cardsState.value = state.CardsState(false, it, it.lastIndex)
            }
        }
        // Runs after every branch, so effects see the updated state; when effects is null, nothing
        // more happens.
        effects?.invoke(action)
    }
}
