package notfound

typealias MissingClasses = app.pay.PaymentHub
