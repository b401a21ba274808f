package actions

/** Opens (or closes) the bind-card form. */
data class ShowCardBinding(val show: Boolean)
