/*
 * Covers the main view model's combined loading flag, its back handling, and the factories'
 * refusal to build other view models. Reports is the recording reporter that the other view-model
 * tests share. Screen is a fragment whose answer to allowsBack is fixed when it is built, and it
 * is placed in the container to decide back handling.
 */
package viewmodels

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStore
import navigation.CloseScreen
import navigation.Router
import navigation.RouterHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.viewmodel.Confirm3DSViewModelFactory
import payment.viewmodel.MainViewModel
import payment.viewmodel.MainViewModelFactory
import payment.viewmodel.ThreeDsViewModel
import runner.DefaultPostponeRunner
import screens.BackHandlingFragment
import state.CardsState
import state.LoadingState
import store.Store

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = Store()
    private val router = Router()
    private val factory = MainViewModelFactory(app, store, router, DefaultPostponeRunner(), Reports())

    class Reports : metrica.MetricaReporter {
        // Events are kept in report order, so tests compare whole lists.
        val events = mutableListOf<Any>()
        override fun report(event: Any) {
            events += event
        }
    }

    class Screen(private val back: Boolean) : Fragment(), BackHandlingFragment {
        override fun allowsBack() = back
    }

    @Test
    fun theSessionLoadsWhileEitherStateLoadsAndStopsOnClear() {
        val vmStore = ViewModelStore()
        // The model is built through a ViewModelProvider, so clearing the store calls its
        // onCleared, which the end of the test checks.
        val model = androidx.lifecycle.ViewModelProvider(vmStore, factory).get(MainViewModel::class.java)
        val loading = mutableListOf<Boolean>()
        // The first value arrives as soon as the observer is added, and it is false.
        model.loadingState.observeForever { loading += it }
        assertEquals(false, loading.last())

        store.dataHolder.paymentState.value = LoadingState(true)
        assertEquals(true, loading.last())
        store.dataHolder.paymentState.value = LoadingState(false)
        store.dataHolder.cardsState.value = CardsState(true)
        // Cards still loading keep the session loading after the payment state has finished.
        assertTrue(model.isLoading())
        store.dataHolder.cardsState.value = CardsState(false, emptyList<Any>(), -1)
        assertEquals(false, loading.last())

        // Clearing empties the cards state in the store, and with no cards state the model counts
        // as loading.
        vmStore.clear()
        assertNull(store.dataHolder.cardsState.value)
        assertTrue(model.isLoading())
    }

    @Test
    fun backClosesTheSheetUnlessTheShownScreenTakesIt() {
        val model = factory.create(MainViewModel::class.java)
        val commands = mutableListOf<Any?>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container id matches the host's containerId, so the router finds the shown fragment
        // in it.
        val container = FrameLayout(activity).apply { id = 42 }
        activity.setContentView(container)
        router.host = object : RouterHost {
            override val containerId = 42
            override fun fragmentManager(): FragmentManager = activity.supportFragmentManager
            override fun apply(command: Any?) {
                commands += command
            }
        }
        activity.supportFragmentManager.beginTransaction().replace(42, Screen(true)).commitNow()
        // A screen that allows back takes it, so closing the sheet sends no command.
        model.closeSheet()
        assertEquals(emptyList<Any?>(), commands)

        activity.supportFragmentManager.beginTransaction().replace(42, Screen(false)).commitNow()
        model.closeSheet()
        // The close command appears only after the main looper runs, so it is posted rather than
        // applied at once.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(CloseScreen), commands)
    }

    @Test
    fun eachFactoryBuildsOnlyItsOwnViewModel() {
        val main = factory.create(MainViewModel::class.java)
        val threeDs = Confirm3DSViewModelFactory(app, main).create(ThreeDsViewModel::class.java)
        assertSame(main, threeDs.parentViewModel)
        // Asked for another class, MainViewModel's factory throws a NullPointerException whose
        // message ends with its create method.
        val error = runCatching { factory.create(ThreeDsViewModel::class.java) }.exceptionOrNull()
        assertTrue(error is NullPointerException && error.message!!.endsWith("MainViewModel.Factory.create"))
    }
}
