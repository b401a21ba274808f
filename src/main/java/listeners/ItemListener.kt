package listeners

import model.Item

/** Receives the items a list hands on. */
class ItemListener(val onItem: (Item) -> Unit)
