// Stand-in for kotlin-reflect's KotlinBuiltIns class checks.
package builtins

import descriptors.ClassModel

object BuiltInsChecks {
    @JvmField
    val BUILT_INS_NAME = "kotlin"

    @JvmStatic
    fun isClassWithName(descriptor: ClassModel, classId: String): Boolean = descriptor.classId == classId
}
