/*
 * A single no-argument callback, run when the bundle reloads.
 */
package host

/**
 * Owner of the navigation views, told to drop them when the JS bundle reloads.
 */
interface LifecycleHost {
    fun reloadContent()
}
