// Stands in for kotlin-reflect's ReflectJavaClassFinder: finds Java classes through a class loader.
package ug

import pg.ClassElement
import rg.ClassRequest

class ClassFinder(private val loader: ClassLoader) {
    fun findClass(request: ClassRequest): ClassElement? {
        val key = request.classId
        val binaryName = key.relativeName.replace('.', '$')
        return try {
            ClassElement(Class.forName(if (key.packageName.isEmpty()) binaryName else key.packageName + "." + binaryName, false, loader))
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
