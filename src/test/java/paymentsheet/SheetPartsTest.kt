package paymentsheet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import auth.AuthData
import contract.ResultContractAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.SdkClient
import sdk.SdkConfig
import webclient.ConfirmWebViewClient

@RunWith(RobolectricTestRunner::class)
class SheetPartsTest {
    @Test
    fun threeDsPagesLoadUntilTheReturnAddressEndsTheConfirmationOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "3ds").commitNow()
        val results = mutableListOf<Boolean>()
        activity.supportFragmentManager.setFragmentResultListener(ConfirmWebViewClient.RESULT_KEY, activity) { _, result ->
            results += result.getBoolean(ConfirmWebViewClient.RESULT_RETURNED)
        }
        val client = ConfirmWebViewClient(fragment, 1)
        assertFalse(client.route(Uri.parse("https://bank.test/acs?md=1")))
        assertTrue(client.route(Uri.parse("bankapp://confirm")))
        assertTrue(client.route(Uri.parse("https://localhost/3ds/return?PaRes=x")))
        client.route(Uri.parse("https://localhost/3ds/return"))
        assertEquals(listOf(true), results)
    }

    @Test
    fun resultContractTakesTheLoginContractOnFirstUse() {
        val context = RuntimeEnvironment.getApplication()
        var made = 0
        val chooser = ResultContractAdapter {
            made++
            SdkClient(context, SdkConfig(context, false)).chooseAccountContract()
        }
        assertEquals(0, made)
        assertEquals(arrayListOf("login:info"), chooser.createIntent(context, listOf("login:info")).getStringArrayListExtra("scopes"))
        assertEquals("t-1", (chooser.parseResult(Activity.RESULT_OK, Intent().putExtra("token", "t-1")) as AuthData).token)
        assertNull(chooser.parseResult(Activity.RESULT_CANCELED, null))
        assertEquals(1, made)
    }
}
