// Stands in for kotlin-reflect's JvmBuiltInClassDescriptorFactory: makes kotlin.Cloneable in the
// package fragment that containerProvider picks from the module.
package builtins

import app.reflect.descriptors.ModuleModel
import app.reflect.names.ClassIdModel
import app.reflect.names.FqNameModel
import app.reflect.names.NameModel

class CloneableFactory(val module: ModuleModel, val containerProvider: Function1<ModuleModel, Any?>) {
    companion object {
        @JvmField
        val CLASS_NAME: NameModel = NameModel.identifier("Cloneable")

        @JvmField
        val CLASS_ID: ClassIdModel = ClassIdModel(FqNameModel("kotlin"), CLASS_NAME)
    }
}
