// Stands in for kotlin-reflect's LazyJavaResolverContext: the components and storage of Java class resolution.
package w4

import app.reflect.storage.LockedStorageManager
import ug.Components

class ResolveContext(@JvmField val components: Components, private val storage: LockedStorageManager) {
    fun storage(): LockedStorageManager = storage
}
