package actions

/** The user left the 3-D Secure confirmation before it finished. */
class CancelThreeDsAction
