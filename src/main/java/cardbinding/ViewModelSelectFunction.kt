/*
 * Turns a list position into a SelectCard action dispatched to the parent view model's store.
 */
package cardbinding

import actions.SelectCard
import payment.viewmodel.CardsListViewModel

/**
 * Selects the card at the given index of the sheet's cards (kind 8, the card list's row click).
 */
class ViewModelSelectFunction(
    private val viewModel: CardsListViewModel,
    val kind: Int,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.parentViewModel.store.dispatch(SelectCard(index))
    }
}
