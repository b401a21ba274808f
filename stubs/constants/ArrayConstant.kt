// Stand-in for kotlin-reflect's ArrayValue whose type comes from the module (Array<Any>).
package constants

import descriptors.ModuleModel
import types.KotlinTypeModel

open class ArrayConstant(value: List<*>) : ConstantValueModel(value) {
    override fun typeIn(module: ModuleModel): KotlinTypeModel = module.builtIns.arrayType(module.builtIns.anyType)
}
