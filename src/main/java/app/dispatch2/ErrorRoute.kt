package app.dispatch2

import sheet.ErrorDetails

/** Opens the error screen with the failure's details. */
data class ErrorRoute(val details: ErrorDetails)
