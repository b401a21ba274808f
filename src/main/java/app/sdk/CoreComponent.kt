/*
 * Declares the SDK's dependency root, one object from which screens and operations fetch the
 * checkout service, analytics, account storage and settings. newCardBinding and cardEncryptor
 * belong together: CardBindingOperation.start takes an RsaEncryptor to encrypt the card data
 * before the card is bound.
 */
package app.sdk

import android.content.Context
import androidx.appcompat.widget.SlotHolder
import cardbinding.CardBindingOperation
import cardbinding.RsaEncryptor
import metrica.MetricaReporter
import paysdk.PaySdk
import repository.UserInfoRepository

/**
 * The payment SDK's dependency root, kept by SdkHolder once the SDK is initialised.
 */
interface CoreComponent {
    /** The merchant and the network client a checkout goes through. */
    fun checkoutService(): checkout.CheckoutService

    /** The session's UI-side parts; slot h is the session scope of the card binding. */
    fun uiComponents(): SlotHolder

    /** The reporter of the SDK's analytics events. */
    fun getMetrica(): MetricaReporter

    /**
     * The application context the SDK's parts are built with.
     */
    val context: Context

    val settings: PaySdk.Settings

    /** The account the sheet authorizes with. */
    val tokenStorage: TokenStorage

    /**
     * Held as a Lazy, so the user repository is only built when its value is first read.
     */
    val repository: Lazy<UserInfoRepository>

    /** A new binding of a card to the signed-in user, with the backend services it is sent to. */
    fun newCardBinding(): CardBindingOperation

    /** Encrypts the card data of a binding with the backend's public key. */
    fun cardEncryptor(): RsaEncryptor
}
