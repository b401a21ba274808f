package app.sdk

import androidx.appcompat.widget.q4_2

/**
 * The payment SDK's dependency root, kept by SdkHolder once the SDK is initialised.
 */
interface CoreComponent {
    /** The merchant and the network client a checkout goes through. */
    fun checkoutService(): checkout.CheckoutService

    /** The session's UI-side parts; slot h is the session scope of the card binding. */
    fun uiComponents(): q4_2
}
