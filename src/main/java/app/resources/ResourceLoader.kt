/*
 * Returns null only when both loaders miss. A null class loader, as for bootstrap classes, goes
 * straight to the system loader.
 */
package app.resources

import java.io.InputStream

/**
 * Loads a resource through this class's loader, falling back to the system loader.
 */
class ResourceLoader {
    fun loadResource(path: String): InputStream? =
        javaClass.classLoader?.getResourceAsStream(path) ?: ClassLoader.getSystemResourceAsStream(path)
}
