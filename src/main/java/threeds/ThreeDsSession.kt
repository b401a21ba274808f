package threeds

/** The session's pending operation, whose flag cancels it. */
typealias ThreeDsSession = scope.SessionScope
