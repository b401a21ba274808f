/*
 * A function object whose kind picks one projection of a store state to a screen value. With a
 * null state, kinds 4 and 5 give true, kind 7 gives false, kind 10 gives -1 and the others give
 * null.
 */
package mappers

import analytics.Analytics
import analytics.AnalyticsEvent
import ru.cloudpayments.sdk.R
import state.BindingState
import state.CardsState
import state.LoadingState
import state.PaymentProgress
import state.SelectionState

/**
 * Maps a store state to what one screen shows; kind picks the mapping.
 */
class StateMappers(val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind outside 1 to 10 throws. For example, kind 4 with a null state gives true, so the
     * screen shows loading until a state arrives.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> (value as BindingState?)?.error?.let { R.string.card_binding_failure }
        2 -> (value as BindingState?)?.error
        3 -> (value as CardsState?)?.takeUnless { it.isLoading }
        4 -> (value as LoadingState?)?.isLoading ?: true
        5 -> (value as CardsState?)?.isLoading ?: true
        6 -> (value as SelectionState?)?.sheetState
        // Payment counts as in progress only when a request exists and no error has come; kind 8
        // reports the error alone.
        7 -> (value as PaymentProgress?)?.let { it.request != null && it.error == null } ?: false
        8 -> (value as PaymentProgress?)?.error != null
        9 -> (value as CardsState?)?.cards
        10 -> (value as CardsState?)?.selectedIndex ?: -1
        else -> throw IllegalArgumentException("No state mapper of kind $kind")
    }

    companion object {
        /** An analytics event reported when the task it is given to track settles. */
        @JvmStatic
        fun startTrace(name: String): AnalyticsEvent = Analytics.event(name)
    }
}
