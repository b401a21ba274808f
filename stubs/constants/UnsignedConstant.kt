// Stand-in for kotlin-reflect's UByteValue, UShortValue, UIntValue and ULongValue.
package constants

import descriptors.ModuleModel
import types.KotlinTypeModel

class UnsignedConstant private constructor(value: Any, private val typeName: String) : ConstantValueModel(value) {
    constructor(value: Byte) : this(value, "kotlin/UByte")
    constructor(value: Short) : this(value, "kotlin/UShort")
    constructor(value: Int) : this(value, "kotlin/UInt")
    constructor(value: Long) : this(value, "kotlin/ULong")

    override fun typeIn(module: ModuleModel): KotlinTypeModel = module.builtIns.typeNamed(typeName)
}
