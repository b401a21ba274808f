/*
 * Checks that the cards-list view model mirrors the store's cards state and exposes the checkmark
 * binder. It also checks that its actions show the binding form, or report a back event and close
 * the screen. The router host records commands over a real fragment manager.
 */
package viewmodels

import actions.ShowCardBinding
import app.pay.view.PayViewBinder
import contract.CardAccessoryType
import metrica.CardsListBackEvent
import navigation.CloseScreen
import navigation.Router
import navigation.RouterHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.viewmodel.CardsListViewModel
import payment.viewmodel.CardsListViewModelFactory
import payment.viewmodel.MainViewModel
import payment.viewmodel.ViewModelActionFunction
import runner.DefaultPostponeRunner
import state.CardsState
import store.Store

@RunWith(RobolectricTestRunner::class)
class CardsListViewModelTest {
    @Test
    fun theListFollowsTheLoadedCardsAddsACardAndClosesOnBack() {
        val app = RuntimeEnvironment.getApplication()
        val store = Store()
        val router = Router()
        val commands = mutableListOf<Any?>()
        val fragments = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        router.host = object : RouterHost {
            override val containerId = 0
            override fun fragmentManager() = fragments
            override fun apply(command: Any?) {
                commands += command
            }
        }
        val reports = MainViewModelTest.Reports()
        val main = MainViewModel(app, store, router, DefaultPostponeRunner(), reports)
        val model = CardsListViewModelFactory(app, main, reports).create(CardsListViewModel::class.java)
        val shown = mutableListOf<Any?>()
        // Before the store is set, the first value observed is CardsState(false); the loaded state
        // follows.
        model.cardsList.observeForever { shown += it }
        val loaded = CardsState(false, listOf("card-1", "card-2"), 1)
        store.dataHolder.cardsState.value = loaded
        assertEquals(listOf(CardsState(false), loaded), shown)
        // The current cards are the store's own instance.
        assertSame(loaded, model.currentCards())
        assertEquals(CardAccessoryType.Checkmark, (model.checkmarkIcon.binder as PayViewBinder).second)
        // Reading the binder twice gives the same instance, so it is not rebuilt per read.
        assertSame(model.checkmarkIcon.binder, model.checkmarkIcon.binder)

        // The action with index 0 raises the binding-shown flag in the store; index 1 reports the
        // back event and closes the screen.
        ViewModelActionFunction(model, 0).invoke()
        assertEquals(true, store.dataHolder.cardBindingShown.value)
        ViewModelActionFunction(model, 1).invoke()
        assertEquals(listOf<Any>(CardsListBackEvent), reports.events)
        assertEquals(listOf<Any?>(CloseScreen), commands)
    }
}
