package app.pay

typealias MultiValue = PaymentHub
