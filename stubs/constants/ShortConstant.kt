// Stand-in for kotlin-reflect's ShortValue.
package constants

import descriptors.ModuleModel
import types.KotlinTypeModel

class ShortConstant(value: Short) : ConstantValueModel(value) {
    override fun typeIn(module: ModuleModel): KotlinTypeModel = module.builtIns.typeNamed("kotlin/Short")
}
