// Stand-in for kotlin-reflect's ClassDescriptor: a class by its id ("package/Outer.Inner"), its kind
// (ClassKind ordinal + 1: 1 class, 5 annotation class), constructors and nested classes.
package descriptors

import types.KotlinTypeModel
import types.TypeConstructorModel

class ClassModel @JvmOverloads constructor(
    @JvmField val classId: String,
    @JvmField val kind: Int = 1,
    @JvmField val constructors: Collection<*> = emptyList<Any>(),
    @JvmField val innerClassesScope: ClassifierScope? = null,
    @JvmField val isError: Boolean = false,
) {
    @JvmField
    val defaultType = KotlinTypeModel(TypeConstructorModel(this))

    override fun toString() = classId
}
