package payment.viewmodel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import cache.CachedIcon
import events.EventLiveData
import icons.IconFactory
import mappers.StateMappers
import metrica.MetricaReporter
import state.CardsState
import widgets.Icon

/**
 * Exposes the cards state, mapped through StateMappers(3), to the card list.
 */
class CardsListViewModel(
    application: Application,
    val parentViewModel: MainViewModel,
    val metrica: MetricaReporter,
) : BaseViewModel(application) {

    val cardsList: MediatorLiveData<*> = kotlin.jvm.internal.j_2.v(
        kotlin.jvm.internal.j_2.J(parentViewModel.store.dataHolder.cardsState, StateMappers(3)),
    )

    val cardEvents: EventLiveData<Unit> = EventLiveData()

    val checkmarkIcon = CachedIcon(IconFactory(application.resources, Icon.Checkmark))

    fun currentCards(): CardsState {
        // Throws NullPointerException if the cards state has not been set yet.
        return parentViewModel.store.dataHolder.cardsState.value!!
    }
}
