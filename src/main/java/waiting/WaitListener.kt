/*
 * Callback run once a wait has finished.
 */
package waiting

/**
 * Told when a wait is over.
 */
interface WaitListener {
    fun onWaitFinished()
}
