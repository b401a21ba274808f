// Stands in for kotlin-reflect's DeserializationContext: the string table and storage of deserialized classes.
package app.reflect.deserialized

import app.reflect.proto.names.NameResolverModel
import app.reflect.storage.StorageManager

class DeserializationContextModel(
    val nameResolver: NameResolverModel,
    private val storageManager: StorageManager,
    val components: Any? = null,
) {
    fun storageManager(): StorageManager = storageManager
}
