/*
 * Shows the saved cards in a RecyclerView under a header, driven by CardsListViewModel.
 * onViewCreated looks up both child views and throws if either is missing. It then wraps them in a
 * PayViewBinder, creates the adapter, observes the view model's card list, binds the header action
 * to the view model and fills the list once. updateCards rebuilds every item from the view model's
 * current cards and selection, and rewires the adapter callbacks. binding and cardsAdapter are
 * non-null only from onViewCreated until onDestroyView clears them.
 */
package authorization

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentOwnerProducer
import androidx.recyclerview.widget.RecyclerView
import app.payment.CardInfo
import app.sdk.SdkHolder
import app.ui.adapter.CallbackAdapter
import payment.viewmodel.CardsListViewModel
import payment.viewmodel.ViewModelActionFunction
import cardbinding.ViewModelSelectFunction
import cardslist.CardsListAdapter
import com.yandex.pay.core.ui.views.HeaderView
import ui.cardinput.IndexedDispatch
import components.CardItemModel
import components.CardListItem
import components.HeaderState
import factory.FactoryProducer
import metrica.MetricaReporter
import ru.cloudpayments.sdk.R
import app.pay.view.PayViewBinder
import viewmodellazy.ViewModelLazies

class CardsListFragment: BaseAuthFragment<CardsListViewModel>(R.layout.yandexpay_cards_list_fragment) {

    @JvmField
    var binding: PayViewBinder? = null

    @JvmField
    var cardsAdapter: CardsListAdapter? = null

    /**
     * Built on first access without locking, so it should only be read from one thread.
     * ReferenceInvoker with kind 10 and the SdkHolder receiver returns the SDK core component.
     */
    @JvmField
    val coreComponent: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ReferenceInvoker(SdkHolder.INSTANCE, 10))

    /**
     * The view model is created on the first read of value, using the store supplier and factory
     * producer given here.
     */
    @JvmField
    val viewModelDelegate = ViewModelLazies.createViewModelLazy(
        this,
        CardsListViewModel::class,
        ViewModelStoreSupplier(2, FragmentOwnerProducer(this, 9)),
        FactoryProducer(this, 9)
    )

    companion object

    /**
     * Needs cardsAdapter, so calling it before onViewCreated or after onDestroyView throws
     * IllegalArgumentException.
     */
    fun updateCards() {

        val viewModel = this.viewModelDelegate.value

        val cardsAdapter = this.cardsAdapter ?: throw IllegalArgumentException("Required value was null.")

        val cardsList = viewModel.currentCards()

        // A null card list is treated as empty, which leaves the adapter with no items.
        val cards = cardsList.cards ?: emptyList()

        // Bundles the cards, the selected index and the view model's select and action callbacks,
        // so every item and the adapter share one selection.
        val selection = com.facebook.imagepipeline.producers.CardSelection(
            cards,
            cardsList.selectedIndex,
            ViewModelSelectFunction(viewModel, 8),
            ViewModelActionFunction(viewModel, 0)
        )

        val itemBinder = viewModel.checkmarkIcon

        // Each card gets a new CardListItem and a dispatcher carrying its own index. An item is
        // checked only when its index equals the selected index. For example, with cards A, B and
        // C and selected index 1, only B is checked.
        val items = cards.mapIndexed { index, card ->

            val item = CardListItem()

            (itemBinder.binder as PayViewBinder).bindItem(
                CardItemModel(card as CardInfo, selection.selectedIndex == index, IndexedDispatch(selection, index)),
                item
            )

            item
        }

        cardsAdapter.items = items

        val recyclerView2 = cardsAdapter.recyclerView

        // The whole list is refreshed because every item object was replaced.
        recyclerView2.adapter?.notifyDataSetChanged()

        // The old position is read before it is overwritten, so both rows can be notified. Moving
        // from 0 to 2 notifies rows 0 and 2, and an unchanged selection adds no extra
        // notifications.
        val previousPosition = cardsAdapter.selectedPosition
        val selectedPosition = selection.selectedIndex

        cardsAdapter.selectedPosition = selectedPosition

        if (previousPosition != selectedPosition) {
            val adapter = recyclerView2.adapter
            if (adapter != null) {
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(selectedPosition)
            }
        }

        // The callbacks are reassigned on every update, so clicks reach the handlers of the latest
        // selection.
        cardsAdapter.onItemClick = selection.onSelect as Function1<Any?, Unit>
        cardsAdapter.onAction = selection.onAction as Function0<Unit>
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {

        super.onViewCreated(view, bundle)

        // Holds the ID to report if a lookup fails. The list is looked up first, then the header.
        var missingId = R.id.yandexpay_cards_list

        val recyclerView = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(R.id.yandexpay_cards_list, view) as RecyclerView?

        if (recyclerView != null) {

            missingId = R.id.yandexpay_header_view

            val header = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(R.id.yandexpay_header_view, view) as HeaderView?

            if (header != null) {

                val viewBinder = PayViewBinder(
                    view as LinearLayout,
                    recyclerView,
                    header
                )

                this.binding = viewBinder

                val recyclerView2 = viewBinder.firstView as RecyclerView

                this.cardsAdapter = CardsListAdapter(recyclerView2)

                // Observing with the view lifecycle owner stops delivery once this view is
                // destroyed.
                this.viewModelDelegate.value.cardsList.observe(
                    viewLifecycleOwner,
                    CallbackAdapter(
                        this,
                        8
                    )
                )

                val viewModel = this.viewModelDelegate.value

                val viewBinding = this.binding ?: throw IllegalArgumentException(
                    "Required value was null."
                )

                val headerView = viewBinding.secondView as HeaderView

                MetricaReporter.bind(
                    HeaderState(
                        ViewModelActionFunction(
                            viewModel, 1
                        )
                    ), headerView
                )

                this.updateCards()
                return
            }
        }

        // Reached only when a child view is missing. The message names the resource of the first
        // missing view.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onDestroyView() {

        // Cleared so the fragment, which can outlive its view, does not keep the destroyed view
        // hierarchy.
        this.binding = null
        this.cardsAdapter = null

        super.onDestroyView()
    }
}
