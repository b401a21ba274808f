package sheet

/** The merchant's payment sheet as the checkout sends it: a type-17 request or its type-22 form. */
typealias PaymentSheet = app.pay.PaymentHub
