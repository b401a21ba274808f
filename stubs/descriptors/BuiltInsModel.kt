// Stand-in for kotlin-reflect's KotlinBuiltIns: the built-in classes ("kotlin/Int", "kotlin/Array",
// ...) of a module, one descriptor each.
package descriptors

import types.KotlinTypeModel

class BuiltInsModel {
    private val classes = HashMap<String, ClassModel>()

    /**
     * Any id gets a new descriptor here, where KotlinBuiltIns fails for a built-in name it does
     * not define.
     */
    fun classNamed(classId: String): ClassModel = classes.getOrPut(classId) { ClassModel(classId) }

    fun typeNamed(classId: String): KotlinTypeModel = classNamed(classId).defaultType

    val anyType: KotlinTypeModel
        get() = typeNamed("kotlin/Any")

    fun arrayType(elementType: KotlinTypeModel) = KotlinTypeModel(typeNamed("kotlin/Array").typeConstructor, listOf(elementType))

    /** The element type of Array<T> or of a primitive array (IntArray gives Int). */
    fun getArrayElementType(arrayType: KotlinTypeModel): KotlinTypeModel {
        val classId = arrayType.typeConstructor.declarationDescriptor.toString()
        if (classId == "kotlin/Array") return arrayType.arguments.single()
        if (classId.startsWith("kotlin/") && classId.endsWith("Array")) return typeNamed(classId.removeSuffix("Array"))
        throw IllegalStateException("not an array type: $arrayType")
    }
}
