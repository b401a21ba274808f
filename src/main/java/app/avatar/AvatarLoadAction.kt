/*
 * Runs one of two result callbacks chosen by switchId. With 0 it unwraps an Attempt holding a
 * response status: it dispatches the selection and the end of loading on OK, and passes any other
 * status or failure to the result handler. With any other id it receives a drawable that may be
 * null. It then either publishes the profile with that avatar through the callback or falls back
 * to AvatarLoader.applyWithoutAvatar.
 */
package app.avatar

import android.graphics.drawable.Drawable

import fd.Dispatcher

import kf.Attempt
import kf.AttemptFailure

import kotlin.jvm.internal.Lambda

import ui.cardinput.PaymentStateReady

import uc.LoadingAction
import uc.SelectAction
import uc.SelectedAction

import vd.AvatarLoader

import wc.ResponseStatus
import wc.UserProfile

import wd.StatusException

import xc.AvatarCallback

/**
 * Callback whose behaviour is selected by [switchId]; the captured values depend on the branch.
 */
class AvatarLoadAction(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val switchId: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Every branch returns Unit, and each one casts the three captures to its own types, so the
     * captures must match the switchId given at construction.
     */
    override fun invoke(p1: Any?): Any {
        when (switchId) {
            0 -> {
                val value = (p1 as Attempt).value
                val handler = firstCapture as ResultHandler
                val dispatcher = secondCapture as Dispatcher
                val action = thirdCapture as SelectAction
                // A value that is not a failure is read as a ResponseStatus. A non-OK status is
                // wrapped in StatusException so the handler treats it like any other error.
                if (value !is AttemptFailure) {
                    val status = value as ResponseStatus
                    if (status == ResponseStatus.OK) {
                        // The selected item is dispatched before LoadingAction(false), so
                        // observers see the selection before loading is cleared.
                        dispatcher.dispatch(SelectedAction(action.item))
                        dispatcher.dispatch(LoadingAction(false))
                    } else {
                        handler.handleError(StatusException(status), dispatcher)
                    }
                }
                // A failed Attempt skips the status branch above, and its exception reaches the
                // handler here.
                val error = Attempt.exceptionOf(value)
                if (error != null) {
                    handler.handleError(error, dispatcher)
                }
            }

            else -> {
                val drawable = p1 as Drawable?
                if (drawable != null) {
                    val callback = firstCapture as AvatarCallback
                    val details = (secondCapture as UserProfile).withAvatar(drawable, false)
                    // The callback receives the ready state before the loading flag is cleared.
                    callback.onResult.invoke(PaymentStateReady(details, true))
                    callback.state.loading = false
                } else {
                    // No image could be loaded: apply the profile without an avatar.
                    AvatarLoader.applyWithoutAvatar(
                        thirdCapture as AvatarLoader,
                        secondCapture as UserProfile,
                        firstCapture as AvatarCallback,
                    )
                }
            }
        }
        return Unit
    }
}
