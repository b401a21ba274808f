/*
 * Turns a PromiseException into a ResultAction and passes it to the onResult function when
 * invoked. The kind value picks the path: kinds 0 to 3 always convert the error through
 * ViewVisibilityUtils and NullChecks into error details. Any other kind, which the two-argument
 * constructor sets to 4, first checks whether the error is unmapped. A mapped error's
 * UnknownApiError subcode picks a PaymentsSdkError, and an unmapped one falls back to the same
 * error details.
 */
package app.dispatch2

import androidx.fragment.app.UncheckedFailure
import app.activity.NullChecks
import app.model.PaymentsSdkError
import app.pay.view.ViewVisibilityUtils
import app.payment.UnknownApiError
import app.result.ResultAction
import net.norsarix.PromiseException

class ErrorAction(

    private val onResult: (Any?) -> Any?,

    private val error: PromiseException,

    private val kind: Int,
) : () -> Unit {
    /**
     * Secondary constructor used for the default error path; it fixes kind to 4 so invoke takes
     * the subcode-mapping branch.
     */
    constructor(error: PromiseException, onResult: (Any?) -> Any?) : this(
        onResult, error, 4,
    )

    override fun invoke() {
        when (kind) {
            0, 1, 2, 3 -> {
                val errorDetails = NullChecks.toErrorDetails(ViewVisibilityUtils.toErrorInfo(error))
                onResult.invoke(ResultAction(errorDetails))
            }
            else -> {
                // Errors that are not UnknownApiError have a null subcode, so they also end as
                // UnknownValidationProblem.
                val resultAction = if (!ViewVisibilityUtils.isUnmappedError(error)) {
                    val unknownError: UnknownApiError? = error as? UnknownApiError
                    var paymentsSdkError = PaymentsSdkError.UnknownValidationProblem
                    val errorSubcode = unknownError?.errorSubcode
                    // A subcode of 0 counts as absent. Other subcodes are shifted down by one, so
                    // subcode 6 becomes 5 and maps to UnknownGateway.
                    if (errorSubcode != null && errorSubcode != 0) {
                        // Subcodes without a dedicated SDK error stay UnknownValidationProblem
                        when (errorSubcode - 1) {
                            0 -> paymentsSdkError = PaymentsSdkError.AmountLimitExceeded
                            1 -> paymentsSdkError = PaymentsSdkError.AmountMismatch
                            // Shifted values 2, 3, 4 and 10 (subcodes 3, 4, 5 and 11) fall through
                            // here.
                            2, 3, 4, 10 -> {
                            }
                            // Shifted values outside 0 to 12, such as subcode 14 or a negative
                            // subcode, reach the else branch and throw UncheckedFailure.
                            5 -> paymentsSdkError = PaymentsSdkError.UnknownGateway
                            6 -> paymentsSdkError = PaymentsSdkError.InsecureMerchantOrigin
                            7 -> paymentsSdkError = PaymentsSdkError.InvalidAmount
                            8 -> paymentsSdkError = PaymentsSdkError.InvalidCountry
                            9 -> paymentsSdkError = PaymentsSdkError.InvalidCurrency
                            11 -> paymentsSdkError = PaymentsSdkError.UnknownMerchant
                            12 -> paymentsSdkError = PaymentsSdkError.UnknownMerchantOrigin
                            else -> throw UncheckedFailure(19, 0)
                        }
                    }
                    ResultAction(paymentsSdkError)
                } else {
                    ResultAction(NullChecks.toErrorDetails(ViewVisibilityUtils.toErrorInfo(error)))
                }
                onResult.invoke(resultAction)
            }
        }
    }
}
