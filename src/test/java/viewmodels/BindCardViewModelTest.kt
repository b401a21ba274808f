/*
 * Drives the card-binding view model through its steps. It uses a recording router, the reporter
 * from MainViewModelTest, and a postpone runner that stores delayed actions instead of running
 * them. The tests cover what proceed does from each step and how the bind button follows the step,
 * the entered number and a binding error. They also check which error message shows and when it is
 * hidden.
 */
package viewmodels

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SlotHolder
import app.payment.ApiError
import app.sdk.CoreComponent
import app.sdk.SdkHolder
import cardbinding.BindCardViewModelFactory
import com.yandex.pay.core.ui.views.BindCardButton
import metrica.CardBindingCancelEvent
import metrica.CardBindingFailedEvent
import navigation.CloseScreen
import navigation.NextScreen
import navigation.Router
import navigation.RouterHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.viewmodel.BindCardStep
import payment.viewmodel.BindCardViewModel
import payment.viewmodel.MainViewModel
import postpone.PostponeRunner
import ru.cloudpayments.sdk.R
import scope.SessionScope
import state.BindingState
import store.Store

@RunWith(RobolectricTestRunner::class)
class BindCardViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = Store()
    private val router = Router()
    private val commands = mutableListOf<Any?>()
    /**
     * Delayed work is only collected here, so a test reads the delays and decides when the actions
     * run.
     */
    private val postponed = mutableListOf<Pair<Long, Runnable>>()
    private val reports = MainViewModelTest.Reports()
    private val main = MainViewModel(app, store, router, object : PostponeRunner {
        override fun invoke(delayMs: Long, action: Runnable) {
            postponed += delayMs to action
        }
    }, reports)
    private val model = BindCardViewModelFactory(app, main, reports).create(BindCardViewModel::class.java)

    init {
        router.host = object : RouterHost {
            override val containerId = 0
            // Only commands are expected; any path that needs real fragment transactions fails
            // with this exception.
            override fun fragmentManager(): androidx.fragment.app.FragmentManager = throw UnsupportedOperationException()
            override fun apply(command: Any?) {
                commands += command
            }
        }
    }

    @Test
    fun backStepsThroughTheFormAndCancelsABindingInProgress() {
        // From the details step, proceed goes back to the number step; the step is read after the
        // main looper has run.
        model.cardBindingState.value = BindCardStep.CARD_DETAILS
        model.proceed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BindCardStep.CARD_NUMBER, model.cardBindingState.value)
        model.proceed()
        // From the number step, proceed closes the screen instead.
        assertEquals(listOf<Any?>(CloseScreen), commands)

        // A fresh flag on the session scope lets the test see that cancelling a binding in
        // progress sets it.
        val scope = (SdkHolder.getSdk().uiComponents().h as SessionScope).apply { bindingFlag = SessionScope.BindingFlag() }
        store.dataHolder.orderInfo.value = BindingState()
        model.cardBindingState.value = BindCardStep.BINDING
        // During a binding, proceed sets that flag, clears the order info and returns to the
        // details step. By now two cancel events have been reported over the three calls.
        model.proceed()
        assertTrue(scope.bindingFlag!!.isSet)
        assertNull(store.dataHolder.orderInfo.value)
        assertEquals(BindCardStep.CARD_DETAILS, model.cardBindingState.value)
        assertEquals(listOf<Any>(CardBindingCancelEvent, CardBindingCancelEvent), reports.events)

        model.cardBindingState.value = BindCardStep.DONE
        model.proceed()
        // A finished binding moves on to the next screen.
        assertEquals(NextScreen, commands.last())
    }

    @Test
    fun theButtonFollowsTheStepAndTheFieldsAndShowsFailures() {
        val button = BindCardButton(app, Robolectric.buildAttributeSet().build())
        val title = button.findViewById<TextView>(R.id.yandexpay_bind_card_button_title)!!
        var clicks = 0
        // These two numbers differ only in the last digit. The first leaves the button disabled;
        // the second enables it, and one click then reaches the callback.
        model.collapsedCardNumberField.update("4111 1111 1111 1112")
        model.updateButtonEnabled()
        model.updateBindButton(app, button, { clicks++ })
        assertFalse(button.isEnabled)
        model.collapsedCardNumberField.update("4111 1111 1111 1111")
        model.updateButtonEnabled()
        model.updateBindButton(app, button, { clicks++ })
        button.performClick()
        assertEquals(1, clicks)
        assertEquals(app.getString(R.string.card_binding_caption), title.text)

        model.cardBindingState.value = BindCardStep.BINDING
        model.updateBindButton(app, button, { clicks++ })
        assertEquals(app.getString(R.string.card_binding_progress), title.text)
        // An error in the order info switches the title to the failure text, and the click no
        // longer reaches the callback, so the count stays 1.
        store.dataHolder.orderInfo.value = BindingState(ApiError(11, 1, 1004, "declined"))
        model.updateBindButton(app, button, { clicks++ })
        button.performClick()
        assertEquals(1, clicks)
        assertEquals(app.getString(R.string.card_binding_failure), title.text)
    }

    @Test
    fun anErrorKindShowsItsMessageUntilTheTimeoutAndIsReportedUnlessItIsTheNetwork() {
        model.errorTextId.observeForever { }
        // The offline error shows the network message and, as the empty event list shows, is not
        // reported.
        model.onBindingError(ApiError(3, 1, null, "offline"))
        assertEquals(R.string.yandexpay_network_error, model.errorTextId.value)
        assertEquals(emptyList<Any>(), reports.events)

        // An error taken from the order info shows the funds message and is reported as one
        // failed-binding event.
        store.dataHolder.orderInfo.value = BindingState(ApiError(8, 1, 1004, "no funds"))
        model.onBindingError(store.dataHolder.orderInfo.value!!.error!!)
        assertEquals(R.string.yandexpay_not_enough_funds_error, model.errorTextId.value)
        assertEquals(listOf<Any>(CardBindingFailedEvent), reports.events)

        // The hide is postponed by the long timeout resource. Running the stored actions clears
        // the message and sets the id back to the generic failure text.
        assertEquals(app.resources.getInteger(R.integer.yandexpay_long_error_hide_timeout).toLong(), postponed.last().first)
        postponed.forEach { it.second.run() }
        assertNull(model.errorMessage.value)
        assertEquals(R.string.card_binding_failure, model.errorTextId.value)
    }
}
