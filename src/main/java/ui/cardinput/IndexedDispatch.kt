package ui.cardinput

import app.model.SelectableItem
import com.facebook.imagepipeline.producers.s_2

public class IndexedDispatch(owner: s_2, index: Int) : (SelectableItem) -> Unit {
    public val owner: s_2 = owner
    public val index: Int = index

    /**
     * The selected item is ignored. Only the stored index is passed on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: SelectableItem) {
        (owner.c as Function1<Any?, Any?>).invoke(index)
    }
}
