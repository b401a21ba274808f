// Stand-in for kotlin-reflect's FloatValue, DoubleValue and BooleanValue.
package constants

import descriptors.ModuleModel
import types.KotlinTypeModel

class PrimitiveConstant private constructor(value: Any, private val typeName: String) : ConstantValueModel(value) {
    constructor(value: Float) : this(value, "kotlin/Float")
    constructor(value: Double) : this(value, "kotlin/Double")
    constructor(value: Boolean) : this(value, "kotlin/Boolean")

    override fun typeIn(module: ModuleModel): KotlinTypeModel = module.builtIns.typeNamed(typeName)
}
