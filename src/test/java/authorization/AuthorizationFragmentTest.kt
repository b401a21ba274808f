/*
 * Robolectric tests for AuthorizationFragment's start options, using the SDK's shared token
 * storage and a router whose commands are recorded in a list. Each test adds the fragment with its
 * start option in the arguments. A saved bound account leads straight to the next screen;
 * otherwise the fragment starts a login-SDK activity for result, which answer completes with a
 * token or a cancellation. The tests then check the stored token and the recorded NextScreen or
 * CloseScreen commands.
 */
package authorization

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import accounts.LoginAppFinder
import app.sdk.SdkHolder
import auth.AuthData
import metrica.ErrorReason
import navigation.CloseScreen
import navigation.NextScreen
import navigation.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.LoginContract
import store.Store

@RunWith(RobolectricTestRunner::class)
class AuthorizationFragmentTest {
    /**
     * The core comes from SdkHolder, so its token storage and metrica are the ones the fragment
     * uses.
     */
    private val core = SdkHolder.getSdk()
    private val router = Router()
    private val commands = mutableListOf<Any?>()
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()
    private val scopes = arrayListOf("login:info", "login:avatar")

    init {
        // This runs before any fragment is added, so the fragment finds the sheet's view model and
        // the router records into commands.
        hostSheet(activity, Store(), router, commands)
    }

    private fun start(options: AuthorizationFragment.StartOptions) {
        val fragment = AuthorizationFragment()
        fragment.arguments = bundleOf("start_options" to options)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /** The login SDK's screen the sheet opened, answered with the given token (null: cancelled). */
    private fun answer(action: String, token: String?) {
        // Takes the next activity the fragment started for result and checks its action and
        // requested scopes before replying.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(action, request.action)
        assertEquals(scopes, request.getStringArrayListExtra(LoginContract.EXTRA_SCOPES))
        val data = token?.let { Intent().putExtra(LoginContract.EXTRA_TOKEN, it) }
        // A non-null token replies RESULT_OK with the token extra; null replies RESULT_CANCELED
        // with no data.
        shadowOf(activity).receiveResult(request, if (token != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
    }

    @Test
    fun theBoundAccountIsAuthorizedAtOnceAndNotAgainAfterRecreation() {
        core.tokenStorage.save(AuthData("bound"))
        start(AuthorizationFragment.StartOptions.AUTHORIZE_BOUND_ACCOUNT)
        // With a token already saved, one NextScreen is sent and no event is reported.
        assertEquals(listOf<Any?>(NextScreen), commands)
        assertEquals(emptyList<Any>(), reportedEvents())
        // After recreation the list still holds a single NextScreen, so the restored fragment does
        // not authorize again.
        controller.recreate()
        assertEquals(listOf<Any?>(NextScreen), commands)
    }

    @Test
    fun withNoBoundAccountTheUserSignsInThroughTheLoginSdk() {
        start(AuthorizationFragment.StartOptions.AUTHORIZE_BOUND_ACCOUNT)
        // Without a saved token, the default error reason is reported before the login screen
        // answers.
        assertEquals(listOf(ErrorReason.DEFAULT.toString()), reportedEvents())
        answer(LoginAppFinder.ACTION, "signed-in")
        assertEquals("signed-in", core.tokenStorage.current()!!.token)
        assertEquals(listOf<Any?>(NextScreen), commands)
    }

    @Test
    fun theChosenAccountIsStoredAndACancelledChoiceClosesTheSheet() {
        start(AuthorizationFragment.StartOptions.SELECT_BOUND_ACCOUNT)
        answer(LoginContract.ACTION_CHOOSE_ACCOUNT, "chosen")
        assertEquals("chosen", core.tokenStorage.current()!!.token)
        assertEquals(listOf<Any?>(NextScreen), commands)

        // The second start reuses the same activity, so the cancelled choice adds CloseScreen
        // after the earlier NextScreen.
        start(AuthorizationFragment.StartOptions.SELECT_BOUND_ACCOUNT)
        answer(LoginContract.ACTION_CHOOSE_ACCOUNT, null)
        assertEquals(listOf<Any?>(NextScreen, CloseScreen), commands)
    }
}
