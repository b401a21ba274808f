package screens

/** The bind-card button's click. */
typealias BindCardClick = () -> Unit
