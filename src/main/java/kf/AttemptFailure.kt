package kf

/**
 * The value of a failed [Attempt].
 */
class AttemptFailure(@JvmField val exception: Throwable)
