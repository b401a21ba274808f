// Stands in for kotlin-reflect's DescriptorUtilsKt: the class id of a class descriptor.
package reflection

import hh.ClassId
import lazyjava.LazyJavaClass
import pg.ClassElement

object DescriptorUtils {
    @JvmStatic
    fun classIdOf(owner: Any?): ClassId? = ((owner as? LazyJavaClass)?.jClass as? ClassElement)?.let { pg.ReflectClassUtil.getClassId(it.klass) }
}
