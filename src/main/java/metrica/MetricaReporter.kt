/*
 * The analytics reporting contract, plus a static helper that copies a header state into a
 * HeaderView.
 */
package metrica

import com.yandex.pay.core.ui.views.HeaderView
import components.HeaderState

/**
 * Reports the payment SDK's analytics events.
 */
interface MetricaReporter {
    fun report(event: Any)

    companion object {
        /** Shows a screen's header: the root one with logo and avatar, or a back button. */
        @JvmStatic
        fun bind(state: HeaderState, view: HeaderView) {
            // Both fields are set before updateVisibility runs, so it sees the new state.
            view.root = state.root
            view.onBackButtonClick = state.onBack
            view.updateVisibility()
        }
    }
}
