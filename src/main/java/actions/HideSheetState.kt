package actions

/** The sheet's pending state has been shown long enough. */
object HideSheetState
