/*
 * Robolectric tests that run the bind-card form end to end against a local PaymentBackend whose
 * URL is passed through a system property. screen wires the activity's MainViewModel and adds
 * CardInputFragment. fillIn types the number, expiry and CVN in two steps and waits until the
 * binding leaves its BINDING step. The tests then check the step, the texts shown and the request
 * paths the backend saw. The main looper is paused, so every delayed step needs an explicit idle.
 */
package authorization

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import navigation.Router
import network.BackendUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paybackend.PaymentBackend
import payment.viewmodel.BindCardStep
import payment.viewmodel.MainViewModelFactory
import payment.viewmodel.MainViewModel
import ru.cloudpayments.sdk.R
import runner.DefaultPostponeRunner
import store.Store
import start.awaited
import viewmodels.MainViewModelTest

/** Types the card into the bind-card form and binds it; [paid] lets the backend report the binding's verification paid. */
internal fun fillIn(fragment: CardInputFragment, backend: PaymentBackend, number: String, expiry: String, cvn: String, paid: Boolean = false) {
    // Advances the paused main looper by the given milliseconds so that posted and delayed work
    // runs.
    val idle = { ms: Long -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
    val views = fragment.requireBinding
    views.yandexpayCardNumberInput.binding.editText.setText(number)
    // The first click submits the number alone; 600 ms of idle lets the form move on to the expiry
    // and CVN fields before they are filled.
    views.bindCardButton.performClick()
    idle(600)
    views.expirationDateInput.binding.editText.setText(expiry)
    views.cvnInput.binding.editText.setText(cvn)
    views.bindCardButton.performClick()
    // awaited repeats the block until it yields non-null, and the step is mapped to null while it
    // is BINDING. With paid set, each pass marks every purchase paid.
    awaited {
        if (paid) backend.purchases().forEach(backend::markPaid)
        fragment.viewModel.cardBindingState.value?.takeIf { it != BindCardStep.BINDING }
    }
}

/** The bind-card form on the core the app's start built, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardInputFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reports = MainViewModelTest.Reports()
    private var backend: PaymentBackend? = null

    @After
    fun stop() {
        // Clearing the property and stopping the backend after each test keeps one test's server
        // URL out of the next.
        System.clearProperty(BackendUrl.PROPERTY)
        backend?.stop()
    }

    private fun screen(server: PaymentBackend): CardInputFragment {
        backend = server
        // The property is set before the view model is created, so its network layer targets this
        // backend.
        System.setProperty(BackendUrl.PROPERTY, server.url())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // MainViewModel is created on the activity first, so the fragment can find it as the
        // shared view model.
        ViewModelProvider(activity, MainViewModelFactory(app, Store(), Router(), DefaultPostponeRunner(), reports))
            .get(MainViewModel::class.java)
        val fragment = CardInputFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aCardTypedOnTheScreenIsEncryptedBoundAndVerifiedOnTheBackend() {
        val fragment = screen(PaymentBackend())
        val title = fragment.requireView().findViewById<TextView>(R.id.yandexpay_bind_card_button_title)!!
        fillIn(fragment, backend!!, "4111111111111111", "1299", "123", paid = true)
        // The number field shows the typed digits grouped in fours.
        assertEquals("4111 1111 1111 1111", fragment.requireBinding.yandexpayCardNumberInput.binding.editText.text.toString())
        assertEquals(BindCardStep.DONE, fragment.viewModel.cardBindingState.value)
        assertEquals(app.getString(R.string.card_binding_success), title.text)
        // Duplicates are dropped before comparing, so only the first-appearance order of each path
        // is checked: bind, verify, check payment, then card sync.
        assertEquals(listOf("v1/bind_card", "v1/verify_binding", "api/check_payment", "api/mobile/v1/sync_user_card"), backend!!.paths.distinct())
    }

    @Test
    fun aRefusedBindingGoesBackToTheDetailsWithItsMessageAndBackStepsToTheNumber() {
        // With PaymentBackend built from null, only bind_card is requested, and the form returns
        // to CARD_DETAILS showing the network error text.
        val fragment = screen(PaymentBackend(null))
        fillIn(fragment, backend!!, "4111111111111111", "1299", "123")
        assertEquals(BindCardStep.CARD_DETAILS, fragment.viewModel.cardBindingState.value)
        val error = fragment.requireView().findViewById<TextView>(R.id.yandexpay_card_input_error)!!
        assertEquals(app.getString(R.string.yandexpay_network_error), error.text)
        assertEquals(listOf("v1/bind_card"), backend!!.paths)
        // allowsBack returns true at the details step, and once the looper has run 600 ms the step
        // is CARD_NUMBER again.
        assertTrue(fragment.allowsBack())
        idle(600)
        assertEquals(BindCardStep.CARD_NUMBER, fragment.viewModel.cardBindingState.value)
    }

    @Test
    fun theNumberCollapsesBesideTheDetailsThenExpandsAgainWhenTapped() {
        // The paused looper runs a whole animation in one idle, so only its end state is seen.
        val fragment = screen(PaymentBackend())
        val views = fragment.requireBinding
        val number = views.yandexpayCardNumberInput
        number.binding.editText.requestFocus()
        number.binding.editText.setText("4111111111111111")
        // IME_ACTION_NEXT on a full number shrinks the field to the collapsed-width dimension,
        // moves focus to the expiry field and keeps the soft keyboard shown.
        number.binding.editText.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        idle(600)
        assertEquals(app.resources.getDimension(R.dimen.yandexpay_card_number_input_collapsed_width).toInt(), number.layoutParams.width)
        assertTrue(views.expirationDateInput.binding.editText.hasFocus())
        assertTrue(shadowOf(number.context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)

        // Clicking the collapsed number expands it to MATCH_PARENT, sets the number field to mode
        // 1, returns to CARD_NUMBER and hides the expiry input.
        number.binding.editText.performClick()
        idle(600)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, number.layoutParams.width)
        assertEquals(1, fragment.viewModel.cardNumberField.mode)
        assertEquals(BindCardStep.CARD_NUMBER, fragment.viewModel.cardBindingState.value)
        assertEquals(View.GONE, views.expirationDateInput.visibility)
    }
}
