package actions

/** The sheet session ends. */
object Cleared
