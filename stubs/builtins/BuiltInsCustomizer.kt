// Stands in for kotlin-reflect's JvmBuiltInsCustomizer: its settings are computed once, on first use.
package builtins

import app.reflect.descriptors.ModuleModel
import app.reflect.storage.StorageManager

class BuiltInsCustomizer(
    val module: ModuleModel,
    val storageManager: StorageManager,
    settingsComputation: Function0<*>,
) {
    private val settings by lazy { settingsComputation.invoke() as BuiltInsSettings }

    fun settings(): BuiltInsSettings = settings
}
