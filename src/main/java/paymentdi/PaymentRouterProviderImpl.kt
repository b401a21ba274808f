package paymentdi

/** The payment screen's component, read for its router. */
typealias PaymentRouterProviderImpl = component.ComponentHolder
