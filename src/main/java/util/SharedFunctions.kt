package util

import app.reflect.descriptors.ClassModel
import app.reflect.descriptors.ModuleModel
import app.reflect.names.ClassIdModel

/**
 * Shared checks.
 */
object SharedFunctions {
    /** True when [value] is null or empty. */
    @JvmStatic
    fun isMissing(value: String?): Boolean = value.isNullOrEmpty()

    /**
     * The class of [classId] as the module's dependencies see it. The module's built-ins answer
     * every class name, so [notFoundClasses] is not consulted.
     */
    @JvmStatic
    fun findClassAcrossDependencies(module: ModuleModel, classId: ClassIdModel, notFoundClasses: Any?): ClassModel =
        module.builtIns().classByFqName(classId.asSingleFqName())
}
