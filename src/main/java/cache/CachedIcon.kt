/*
 * Builds the binder once, on first read. The default mode of lazy is synchronized, so concurrent
 * first reads still call the factory only once.
 */
package cache

/**
 * A binder built by its factory on first use and kept from then on.
 */
class CachedIcon(private val factory: () -> Any) {
    val binder: Any by lazy(factory)
}
