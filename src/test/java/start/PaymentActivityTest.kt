package start

import android.view.View
import android.view.ViewGroup
import app.pay.PaymentHub
import app.sdk.SdkHolder
import app.payment.CurrencyCode
import app.payment.Region
import app.payment.request.AuthMethod
import app.payment.request.CardNetwork
import app.payment.request.CountryCodeRequest
import app.payment.request.CurrencyCodeRequest
import app.payment.request.OrderRequest
import app.payment.request.PaymentMethodRequest
import authorization.AuthorizationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cloudpayments.sdk.ui.PaymentActivity
import sdk.TestCore

/**
 * The payment sheet's host started with a payment-sheet request. `startsThePaymentSheet` prints
 * what the screen shows: `mvn -q test -Dtest=PaymentActivityTest#startsThePaymentSheet`.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun initSdk() {
        SdkHolder.component = TestCore()
    }

    @After
    fun dropSdk() {
        SdkHolder.component = null
    }

    private fun request() = PaymentHub(
        CountryCodeRequest(Region.RU),
        CurrencyCodeRequest(CurrencyCode.RUB),
        OrderRequest("order-1", "Total", "100.00", null),
        listOf(PaymentMethodRequest(1, listOf(AuthMethod.CLOUD_TOKEN), listOf(CardNetwork.MIR), "gw", "gm-1")),
    )

    private fun launch() = Robolectric.buildActivity(PaymentActivity::class.java, PaymentActivity.intent(app, request())).setup()

    private fun describe(view: View, indent: String = ""): String {
        val id = if (view.id == View.NO_ID) "" else " #" + view.resources.getResourceEntryName(view.id)
        var text = "$indent${view.javaClass.simpleName}$id\n"
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                text += describe(view.getChildAt(i), "$indent  ")
            }
        }
        return text
    }

    @Test
    fun startsThePaymentSheet() {
        val activity = launch().get()
        println(describe(activity.findViewById<View>(android.R.id.content)!!))

        val screen = activity.supportFragmentManager.findFragmentById(activity.containerId)
        assertTrue(screen is AuthorizationFragment)
        assertSame(activity, activity.mainViewModel.router.host)
        assertEquals("RUB", activity.mainViewModel.paymentSheet!!.currency)
        assertSame(activity.mainViewModel, (screen as AuthorizationFragment).sharedViewModel.value)
        assertEquals(AuthorizationFragment.StartOptions.SELECT_BOUND_ACCOUNT, screen.requireArguments().getSerializable("start_options"))
    }
}
