/*
 * These tests check AvatarLoadAction in two modes chosen by its integer kind. Kind 0 takes an
 * attempt holding a response status or a failure and turns it into actions sent to a dispatcher.
 * Kind 1 takes a loaded image, or null, and passes profile details to an AvatarCallback. A
 * recording dispatcher and a collecting callback keep what was produced in order, so each test can
 * compare the whole sequence at once.
 */
package app.avatar

import android.graphics.drawable.ColorDrawable
import fd.Dispatcher
import kf.Attempt
import kf.AttemptFailure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uc.ClearAction
import uc.ErrorAction
import uc.LoadingAction
import uc.ResetAction
import uc.SelectAction
import uc.SelectedAction
import uc.SignOutAction
import ui.cardinput.PaymentStateReady
import vd.AvatarLoader
import vd.ImageLoader
import vd.ProfileStorage
import wc.ApiFailure
import wc.ResponseStatus
import wc.StatusFailure
import wc.UserProfile
import wd.AuthException
import xc.AvatarCallback
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AvatarLoadActionTest {
    /**
     * Keeps every dispatched action in arrival order, so one list comparison covers all three
     * invocations.
     */
    private class RecordingDispatcher : Dispatcher {
        val actions = mutableListOf<Any>()
        override fun dispatch(action: Any) {
            actions += action
        }
    }

    @Test
    fun cardSelectionDispatchesSelectedOrMapsTheFailure() {
        val dispatcher = RecordingDispatcher()
        val select = SelectAction("card-1")
        // The three invocations share one dispatcher: an OK status, a FAIL status, and a failure
        // wrapping an auth exception.
        AvatarLoadAction(ResultHandler(), dispatcher, select, 0).invoke(Attempt(ResponseStatus.OK))
        AvatarLoadAction(ResultHandler(), dispatcher, select, 0).invoke(Attempt(ResponseStatus.FAIL))
        AvatarLoadAction(ResultHandler(), dispatcher, select, 0).invoke(Attempt(AttemptFailure(AuthException("expired"))))
        // OK gives the selected card followed by loading off. FAIL is wrapped as an API status
        // failure. The auth failure gives reset, clear and sign-out, in that order.
        assertEquals(
            listOf(
                SelectedAction("card-1"), LoadingAction(false),
                ErrorAction(ApiFailure(StatusFailure(ResponseStatus.FAIL))),
                ResetAction, ClearAction, SignOutAction,
            ),
            dispatcher.actions,
        )
    }

    @Test
    fun avatarIsDeliveredWithTheProfileOrLeftOutWhenNoImageLoaded() {
        val context = RuntimeEnvironment.getApplication()
        // The loader gets a real single-thread executor, although the expectations below come only
        // from the invoke calls.
        val loader = AvatarLoader(context, ProfileStorage(), ImageLoader(context, Executors.newSingleThreadExecutor()))
        val profile = UserProfile("Ann", null, null)
        val image = ColorDrawable()
        val delivered = mutableListOf<Any?>()
        val callback = AvatarCallback { delivered += it }
        // With an image, the details carry that image and a false flag.
        AvatarLoadAction(callback, profile, loader, 1).invoke(image)
        // Loading is cleared after the first delivery.
        assertFalse(callback.state.loading)
        AvatarLoadAction(callback, profile, loader, 1).invoke(null)
        // With a null image, the details carry no image and the flag flips to true. Both results
        // are wrapped as ready with true.
        assertEquals(
            listOf(
                PaymentStateReady(UserProfile.Details("Ann", image, false), true),
                PaymentStateReady(UserProfile.Details("Ann", null, true), true),
            ),
            delivered,
        )
    }
}
