// Stands in for kotlin-reflect's ReflectKotlinClassFinder: finds class files through a class loader.
package og

import ah.BinaryClassFound
import hh.ClassKey

class ClassFileFinder(private val loader: ClassLoader) {
    /** [path] is a class's qualified name with slashes. */
    fun findByPath(path: String): BinaryClassFound? = load(path.replace('/', '.'))

    fun findByKey(key: ClassKey): BinaryClassFound? {
        val binaryName = key.relativeName.replace('.', '$')
        return load(if (key.packageName.isEmpty()) binaryName else key.packageName + "." + binaryName)
    }

    private fun load(name: String): BinaryClassFound? = try {
        BinaryClassFound(ReflectBinaryClass(Class.forName(name, false, loader)))
    } catch (e: ClassNotFoundException) {
        null
    }
}
