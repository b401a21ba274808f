// Stand-in for kotlin-reflect's IntValue.
package constants

import descriptors.ModuleModel
import types.KotlinTypeModel

class IntConstant(value: Int) : ConstantValueModel(value) {
    override fun typeIn(module: ModuleModel): KotlinTypeModel = module.builtIns.typeNamed("kotlin/Int")
}
