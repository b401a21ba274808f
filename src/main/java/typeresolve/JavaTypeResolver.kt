package typeresolve

typealias JavaTypeResolver = app.pay.PaymentHub
