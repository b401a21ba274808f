// Stands in for kotlin-reflect's ReflectKotlinClassFinder: finds the class files of Kotlin classes (those with Kotlin metadata) through a class loader.
package og

import ah.BinaryClassFound
import hh.ClassId

class ClassFileFinder(private val loader: ClassLoader) {
    /** [path] is a class's qualified name with slashes. */
    fun findByPath(path: String): BinaryClassFound? = load(path.replace('/', '.'))

    fun findByClassId(classId: ClassId): BinaryClassFound? {
        val binaryName = classId.relativeName.replace('.', '$')
        return load(if (classId.packageName.isEmpty()) binaryName else classId.packageName + "." + binaryName)
    }

    private fun load(name: String): BinaryClassFound? = try {
        val klass = Class.forName(name, false, loader)
        if (klass.isAnnotationPresent(Metadata::class.java)) BinaryClassFound(ReflectBinaryClass(klass)) else null
    } catch (e: ClassNotFoundException) {
        null
    }
}
