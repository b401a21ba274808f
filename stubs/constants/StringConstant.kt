// Stand-in for kotlin-reflect's StringValue.
package constants

import descriptors.ModuleModel
import types.KotlinTypeModel

class StringConstant(value: String) : ConstantValueModel(value) {
    override fun typeIn(module: ModuleModel): KotlinTypeModel = module.builtIns.typeNamed("kotlin/String")
}
