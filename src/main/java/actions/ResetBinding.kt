package actions

/** The running card binding is dropped. */
class ResetBinding
