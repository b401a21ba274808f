package task

/** Work posted to the main thread. */
fun interface MainThreadTask : Runnable
