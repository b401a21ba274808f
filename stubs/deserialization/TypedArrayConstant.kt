// Stand-in for kotlin-reflect's TypedArrayValue: an array constant of a known type.
package deserialization

import constants.ArrayConstant
import descriptors.ModuleModel
import types.KotlinTypeModel

class TypedArrayConstant(value: List<*>, @JvmField val type: KotlinTypeModel) : ArrayConstant(value) {
    override fun typeIn(module: ModuleModel): KotlinTypeModel = type
}
