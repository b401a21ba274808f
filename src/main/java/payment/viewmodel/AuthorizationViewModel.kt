/*
 * Turns the login SDK's answers into authorization events. An AuthData is saved and posted to
 * resultState; any other answer closes the sheet through the router.
 */
package payment.viewmodel

import android.app.Application
import app.sdk.TokenStorage
import auth.AuthData
import dispatch.DispatchRequest
import events.EventLiveData
import metrica.MetricaReporter
import navigation.CloseScreen
import navigation.Router
import sdk.SdkClient
import store.Store

/**
 * Authorizes the sheet with an account of the login SDK: the bound one, a chosen one, or one the
 * user signs in with. resultState gets each authorized account, errorState a failure (null when
 * there is no account to authorize).
 */
class AuthorizationViewModel(
    application: Application,
    val store: Store,
    val router: Router,
    val metrica: MetricaReporter,
    val authSdk: SdkClient,
    tokenStorage: TokenStorage,
) : BaseViewModel(application) {

    val accountStore: TokenStorage = tokenStorage

    val resultState: EventLiveData<Any?> = EventLiveData()

    val errorState: EventLiveData<Any?> = EventLiveData()

    /** A new token is stored as the bound account before the result is posted. */
    fun authorize(request: DispatchRequest) {
        // authData must not be null here, or !! throws NullPointerException.
        val account = request.authData!!
        // Saving comes before posting, so observers of resultState find the account already
        // stored.
        if (request.save) {
            accountStore.save(account)
        }
        resultState.value = account
    }

    /**
     * The login SDK's answer: the account's token, or null when the user cancelled, which closes
     * the sheet.
     */
    fun onAccountResult(result: Any?) {
        // Null and any value that is not an AuthData take the close branch. For example, a
        // cancelled login sends [CloseScreen], which Router hands to its host.
        if (result is AuthData) {
            authorize(DispatchRequest(result, true))
        } else {
            router.navigate(listOf(CloseScreen))
        }
    }
}
