/*
 * Binds the saved cards to a RecyclerView and always adds one last row for a new card. Creating
 * the adapter attaches it, with a vertical linear layout manager, to the view. items, onItemClick
 * and onAction are set from outside, and the row views must implement CardItemContract.
 */
package cardslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import components.CardListItem
import contract.CardAccessoryType
import contract.CardItemContract
import ru.cloudpayments.sdk.R

/**
 * The saved-cards list: a row per card in items, then the row that adds a new card. Rows are card
 * item views; a card row hands its position to onItemClick, the last row runs onAction.
 */
class CardsListAdapter(@JvmField val recyclerView: RecyclerView) : RecyclerView.Adapter<CardsListAdapter.RowHolder>() {
    var items: List<CardListItem> = emptyList()

    /**
     * -1 marks no selected row.
     */
    var selectedPosition = -1

    /** Selects the card at the given position. */
    var onItemClick: (Any?) -> Unit = {}

    var onAction: () -> Unit = {}

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
    }

    class RowHolder(@JvmField val row: View) : RecyclerView.ViewHolder(row)

    /**
     * The extra one is the add-card row, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.yandexpay_cards_list_item, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // The cast fails unless the inflated layout's root view implements CardItemContract.
        val row = holder.row as CardItemContract
        if (position < items.size) {
            items[position].applyTo(row)
            // The position is captured at bind time; with three cards, tapping the third row
            // passes 2.
            row.onClick = { onItemClick(position) }
        } else {
            row.title = holder.row.resources.getString(R.string.payment_card_list_new_card_action)
            row.subtitle = ""
            row.image = R.drawable.yandexpay_ic_add_new_card_image
            row.accessoryType = CardAccessoryType.None
            row.loading = false
            row.onClick = { onAction() }
            // updateView draws the fields set above onto the add-card row.
            row.updateView()
        }
    }
}
