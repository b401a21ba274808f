/*
 * Adapts a ResourceLoader to a path-to-stream function, returning loadResource's result unchanged.
 */
package app.resources

import java.io.InputStream

class ResourceLoaderFunction(private val receiver: ResourceLoader) : Function1<String, InputStream?> {
    override fun invoke(path: String): InputStream? {
        return receiver.loadResource(path)
    }
}
