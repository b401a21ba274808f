// Stand-in for kotlin-reflect's ByteValue.
package constants

import descriptors.ModuleModel
import types.KotlinTypeModel

class ByteConstant(value: Byte) : ConstantValueModel(value) {
    override fun typeIn(module: ModuleModel): KotlinTypeModel = module.builtIns.typeNamed("kotlin/Byte")
}
