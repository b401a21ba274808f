package payment.viewmodel

import metrica.MetricaEvent
import navigation.NextScreen
import ui.cardinput.PaymentState
import ui.cardinput.PaymentStateReady
import store.PayComponent

/**
 * Kind 0 handles route opening; any other kind handles a PaymentState update.
 */
internal class PaymentViewModelLambda(
    private val viewModel: PaymentViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The event is reported before navigation starts.
                viewModel.metrica.report(MetricaEvent.ROUTE_OPENED)
                viewModel.router.navigate(NextScreen)
            }
            else -> {
                // p1 must be a PaymentState here, otherwise ClassCastException.
                val payload = p1 as PaymentState
                if (payload is PaymentStateReady) {
                    // A hidden result is posted as null, so observers see it cleared rather than
                    // stale.
                    PayComponent.getInstance().resultData.postValue(
                        payload.result.takeUnless { it.isHidden }?.content,
                    )
                }

                // Runs for every state, ready or not, after any result update.
                viewModel.snapshotState.postValue(payload)
            }
        }
    }
}
