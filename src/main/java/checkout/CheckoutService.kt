package checkout

import app.pay.view.PayViewBinder
import app.payment.request.MerchantDetails

/**
 * What a checkout needs: the merchant it pays and the network client its request goes through
 * (first the request handler, second the JSON parser, third the error mapper).
 */
class CheckoutService(val merchant: MerchantDetails, val requestHolder: PayViewBinder)
