package actions

/** The sheet session starts. */
object Started
