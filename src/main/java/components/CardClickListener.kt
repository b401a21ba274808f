package components

/** A card row's click: selects the row's index. */
typealias CardClickListener = ui.cardinput.IndexedDispatch
