// Stands in for kotlin-reflect's ModuleClassResolver: the Kotlin class of a Java class of the module.
package app.reflect.lazyjava

import app.reflect.descriptors.ClassModel
import app.reflect.descriptors.ModuleModel
import app.reflect.javamodel.JavaClassModel
import app.reflect.names.FqNameModel
import app.reflect.runtime.ReflectClassModel

class ModuleClassResolver(private val module: ModuleModel) {
    fun resolveClass(javaClass: JavaClassModel): ClassModel? {
        val klass = (javaClass as ReflectClassModel).klass
        val fqName = klass.canonicalName ?: return null
        return module.builtIns().classByFqName(FqNameModel(fqName))
    }
}
