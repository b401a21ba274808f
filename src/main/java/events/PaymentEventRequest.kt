package events

import model.SheetConfig

/** The payment screen asks for the sheet to be loaded. */
data class PaymentEventRequest(val sheet: SheetConfig)
