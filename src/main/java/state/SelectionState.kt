package state

import sheet.PaymentSheetState

/**
 * The card chosen for payment, if any, and the sheet's pending state.
 */
data class SelectionState(val selected: Any?, val sheetState: PaymentSheetState? = null)
