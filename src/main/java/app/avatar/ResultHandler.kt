/*
 * Maps a thrown error to store actions through the given dispatcher. The type checks run from top
 * to bottom and the first match wins. Any error that is neither an authorization error nor a
 * status error becomes a GenericFailure.
 */
package app.avatar

import fd.Dispatcher
import uc.ClearAction
import uc.ErrorAction
import uc.ResetAction
import uc.SignOutAction
import wc.ApiFailure
import wc.GenericFailure
import wc.StatusFailure
import wd.AuthException
import wd.StatusException

/**
 * Turns a failed store request into actions: an authorization failure resets, clears and signs
 * out; any other error is dispatched as an ErrorAction.
 */
class ResultHandler {
    fun handleError(error: Throwable, dispatcher: Dispatcher) {
        when (error) {
            is AuthException -> {
                // The three actions always go out in this order: reset, clear, sign out.
                dispatcher.dispatch(ResetAction)
                dispatcher.dispatch(ClearAction)
                dispatcher.dispatch(SignOutAction)
            }
            is StatusException -> dispatcher.dispatch(ErrorAction(ApiFailure(StatusFailure(error.status))))
            else -> dispatcher.dispatch(ErrorAction(GenericFailure()))
        }
    }
}
