/*
 * Checks that values obtained through ViewModelLazy outlive activity recreation, how
 * RetainedStateProvider builds its saved-state bundle from restored values and handles, and what
 * the zero-argument helpers on NoArgLambda return.
 */
package lifecycle

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.RetainedState
import androidx.lifecycle.RetainedStateProvider
import androidx.lifecycle.RetainedStates
import androidx.lifecycle.NoArgLambda
import b1.DefaultExtras
import nc.Container
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewmodel.ViewModelLazy

@RunWith(RobolectricTestRunner::class)
class RetainedStateTest {
    @Test
    fun retainedValueIsMadeOnceAndSurvivesRecreation() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        var made = 0
        // The factory runs only on first access. After recreate the same value comes back and the
        // counter stays at 1.
        assertEquals("v1", ViewModelLazy(controller.get()) { made++; "v$made" }.value)
        controller.recreate()
        val again = ViewModelLazy(controller.get()) { made++; "v$made" }
        assertEquals("v1", again.value)
        assertEquals(1, made)
    }

    @Test
    fun savedStateKeepsRestoredValuesAndEveryNonEmptyHandleUnderItsKey() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val provider = RetainedStateProvider(activity.savedStateRegistry, activity)
        // The provider's states value holds the handles map that saveState reads.
        val handles = (provider.states.value as RetainedStates).handles
        handles["card"] = RetainedState().apply { values.putString("number", "4111") }
        handles["empty"] = RetainedState()
        provider.restoredState = Bundle().apply { putString("restored", "yes"); putString("card", "old") }
        provider.restored = true
        // Saving puts each non-empty handle's values under its key over the restored entries, so
        // "card" ends as the handle's bundle, not "old". Empty handles are skipped and the
        // restored flag is cleared.
        val saved = provider.saveState()
        assertEquals("4111", saved.getBundle("card")!!.getString("number"))
        assertFalse(saved.containsKey("empty"))
        assertEquals("yes", saved.getString("restored"))
        assertFalse(provider.restored)
    }

    @Test
    fun zeroArgumentLambdasGiveDefaultExtrasFreshContainersUnitOrTheAnyClass() {
        assertSame(DefaultExtras.instance, NoArgLambda.defaultExtras())
        // Each call makes a new Container.
        assertNotSame(NoArgLambda.newContainer(), NoArgLambda.newContainer())
        assertEquals(Container::class.java, NoArgLambda.newContainer()!!.javaClass)
        listOf(NoArgLambda.e, NoArgLambda.bindCardButtonNoOp, NoArgLambda.bindErrorNoOp, NoArgLambda.checkoutErrorNoOp).forEach { assertSame(Unit, it()) }
        assertEquals(Any::class.java, NoArgLambda.anyClass())
    }
}
