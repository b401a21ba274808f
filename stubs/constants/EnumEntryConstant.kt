// Stand-in for kotlin-reflect's EnumValue: an entry of an enum class.
package constants

import descriptors.ModuleModel
import names.SimpleName
import types.KotlinTypeModel

class EnumEntryConstant(@JvmField val classId: String, @JvmField val entry: SimpleName) : ConstantValueModel("$classId.$entry") {
    /**
     * kotlin-reflect gives an error type for an unfound class.
     */
    override fun typeIn(module: ModuleModel): KotlinTypeModel =
        (module.findClass(classId) ?: module.builtIns.classNamed(classId)).defaultType
}
