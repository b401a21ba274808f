// Stand-in for kotlin-reflect's LongValue.
package constants

import descriptors.ModuleModel
import types.KotlinTypeModel

class LongConstant(value: Long) : ConstantValueModel(value) {
    override fun typeIn(module: ModuleModel): KotlinTypeModel = module.builtIns.typeNamed("kotlin/Long")
}
