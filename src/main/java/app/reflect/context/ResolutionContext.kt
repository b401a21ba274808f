package app.reflect.context

import app.reflect.descriptors.ModuleModel
import app.reflect.lazyjava.JavaComponents
import app.reflect.storage.StorageManager

/**
 * The module, storage and components that Java types are resolved against.
 */
class ResolutionContext(
    @JvmField val components: JavaComponents,
    private val module: ModuleModel,
    private val storageManager: StorageManager,
) {
    fun module(): ModuleModel = module

    fun storageManager(): StorageManager = storageManager
}
