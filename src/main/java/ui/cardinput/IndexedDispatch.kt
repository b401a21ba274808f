/*
 * Adapts a selection listener: it ignores the selected item and calls the owner's onSelect with
 * the stored index.
 */
package ui.cardinput

import app.model.SelectableItem
import com.facebook.imagepipeline.producers.CardSelection

public class IndexedDispatch(owner: CardSelection, index: Int) : (SelectableItem) -> Unit {
    public val owner: CardSelection = owner
    public val index: Int = index

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: SelectableItem) {
        (owner.onSelect as Function1<Any?, Any?>).invoke(index)
    }
}
