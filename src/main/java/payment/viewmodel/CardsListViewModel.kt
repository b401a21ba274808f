/*
 * Exposes the store's cardsState to the cards list. cardsList maps it with a state mapper and
 * emits only when the mapped value changes, while currentCards reads the raw state directly.
 */
package payment.viewmodel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import cache.CachedIcon
import events.EventLiveData
import icons.IconFactory
import mappers.StateMappers
import metrica.MetricaReporter
import state.CardsState
import contract.CardAccessoryType

class CardsListViewModel(
    application: Application,
    val parentViewModel: MainViewModel,
    val metrica: MetricaReporter,
) : BaseViewModel(application) {

    val cardsList: MediatorLiveData<*> = Transformations.distinctUntilChanged(
        Transformations.map(parentViewModel.store.dataHolder.cardsState, StateMappers(3)),
    ) as MediatorLiveData<*>

    val cardEvents: EventLiveData<Unit> = EventLiveData()

    val checkmarkIcon = CachedIcon(IconFactory(application.resources, CardAccessoryType.Checkmark))

    fun currentCards(): CardsState {
        // The !! throws when the store's cardsState has no value yet, so call this only after the
        // cards state is set.
        return parentViewModel.store.dataHolder.cardsState.value!!
    }
}
