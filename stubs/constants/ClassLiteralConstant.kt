// Stand-in for kotlin-reflect's KClassValue: a class literal (with its array dimensions).
package constants

import builtins.BuiltInNames
import descriptors.ModuleModel
import types.KotlinTypeModel

class ClassLiteralConstant(classId: String, @JvmField val arrayDimensions: Int) : ConstantValueModel(classId) {
    /**
     * Ignores arrayDimensions; kotlin-reflect nests Array that deep.
     */
    override fun typeIn(module: ModuleModel): KotlinTypeModel = KotlinTypeModel(
        module.builtIns.typeNamed(BuiltInNames.CLASS_TYPE).typeConstructor,
        listOf(module.builtIns.typeNamed(value as String)),
    )
}
