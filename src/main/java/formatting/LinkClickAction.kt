package formatting

/**
 * The action run when the link in a licence text is tapped.
 */
typealias LinkClickAction = () -> Any?
