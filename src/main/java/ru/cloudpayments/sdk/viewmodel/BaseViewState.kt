package ru.cloudpayments.sdk.viewmodel

/**
 * A state a payment screen renders.
 */
open class BaseViewState
