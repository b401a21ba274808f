package lifecycle

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.k0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.r0_2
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
        assertEquals("v1", ViewModelLazy(controller.get()) { made++; "v$made" }.value)
        controller.recreate()
        val again = ViewModelLazy(controller.get()) { made++; "v$made" }
        assertEquals("v1", again.value)
        assertEquals(1, made)
    }

    @Test
    fun savedStateKeepsRestoredValuesAndEveryNonEmptyHandleUnderItsKey() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val provider = m0_2(activity.savedStateRegistry, activity)
        val handles = (provider.d.value as n0_2).a
        handles["card"] = k0_2().apply { a.putString("number", "4111") }
        handles["empty"] = k0_2()
        provider.c = Bundle().apply { putString("restored", "yes"); putString("card", "old") }
        provider.b = true
        val saved = provider.saveState()
        assertEquals("4111", saved.getBundle("card")!!.getString("number"))
        assertFalse(saved.containsKey("empty"))
        assertEquals("yes", saved.getString("restored"))
        assertFalse(provider.b)
    }

    @Test
    fun zeroArgumentLambdasGiveDefaultExtrasFreshContainersUnitOrTheAnyClass() {
        assertSame(DefaultExtras.instance, r0_2.c())
        assertNotSame(r0_2.d(), r0_2.d())
        assertEquals(Container::class.java, r0_2.d()!!.javaClass)
        listOf(r0_2.e, r0_2.f, r0_2.m, r0_2.u).forEach { assertSame(Unit, it()) }
        assertEquals(Any::class.java, r0_2.v())
    }
}
