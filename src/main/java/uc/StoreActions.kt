package uc

/** The card list arrived. */
data class ListLoadedAction(val list: List<*>)

/** The session is reset after an authorization failure. */
object ResetAction

/** Stored user data is cleared. */
object ClearAction

/** The user is signed out. */
object SignOutAction

/** A request failed with the given failure. */
data class ErrorAction(val failure: Any)

/** The loading flag changes. */
data class LoadingAction(val loading: Boolean)

/** The user asked to select [item]. */
data class SelectAction(val item: Any?)

/** The backend confirmed the selection of [item]. */
data class SelectedAction(val item: Any?)
