// Stand-in for kotlin-reflect's CharValue.
package constants

import descriptors.ModuleModel
import types.KotlinTypeModel

class CharConstant(value: Char) : ConstantValueModel(value) {
    override fun typeIn(module: ModuleModel): KotlinTypeModel = module.builtIns.typeNamed("kotlin/Char")
}
