/*
 * A single-method contract; each implementation decides what release frees.
 */
package app.screens

/**
 * Something holding resources that can be let go.
 */
interface Releasable {
    fun release()
}
