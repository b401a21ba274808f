// Stands in for kotlin-reflect's JvmBuiltIns: the built-ins module and, once initialized, the settings
// naming the module that owns them.
package builtins

import app.reflect.descriptors.ModuleModel

class JvmBuiltIns(private val builtInsModule: ModuleModel) {
    private var ownerModule: ModuleModel? = null

    fun builtInsModule(): ModuleModel = builtInsModule

    fun initialize(module: ModuleModel) {
        ownerModule = module
    }

    fun settings(): BuiltInsSettings =
        BuiltInsSettings(ownerModule ?: throw AssertionError("JvmBuiltins instance has not been initialized properly"))
}
