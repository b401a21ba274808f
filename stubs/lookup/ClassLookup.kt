// Stand-in for kotlin-reflect's findNonGenericClassAcrossDependencies.
package lookup

import descriptors.ClassModel
import descriptors.ModuleModel
import notfound.MissingClasses

/**
 * Searches only the module's own classes, not its dependencies as kotlin-reflect does.
 */
object ClassLookup {
    @JvmStatic
    fun findClassAcrossDependencies(module: ModuleModel, classId: String, missingClasses: MissingClasses): ClassModel =
        module.findClass(classId) ?: missingClasses.findClassDescriptor(
            classId,
            classId.substringAfterLast('/').split('.').map { 0 },
        )
}
