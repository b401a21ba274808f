/*
 * Checks that ResultContractAdapter builds its wrapped contract lazily from the factory it is
 * given, then hands intent creation and result parsing to that contract.
 */
package paymentsheet

import android.app.Activity
import android.content.Intent
import auth.AuthData
import contract.ResultContractAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.SdkClient
import sdk.SdkConfig

@RunWith(RobolectricTestRunner::class)
class SheetPartsTest {
    @Test
    fun resultContractTakesTheLoginContractOnFirstUse() {
        val context = RuntimeEnvironment.getApplication()
        var made = 0
        val chooser = ResultContractAdapter {
            made++
            SdkClient(context, SdkConfig(context, false)).chooseAccountContract()
        }
        // No contract is made at construction. The count of one afterwards shows the factory runs
        // once and its contract is reused for the later calls.
        assertEquals(0, made)
        assertEquals(arrayListOf("login:info"), chooser.createIntent(context, listOf("login:info")).getStringArrayListExtra("scopes"))
        assertEquals("t-1", (chooser.parseResult(Activity.RESULT_OK, Intent().putExtra("token", "t-1")) as AuthData).token)
        // A cancelled result that has no intent parses to null.
        assertNull(chooser.parseResult(Activity.RESULT_CANCELED, null))
        assertEquals(1, made)
    }
}
