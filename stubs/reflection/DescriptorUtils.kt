// Stands in for kotlin-reflect's DescriptorUtilsKt: the class id of a class descriptor.
package reflection

import hh.ClassKey
import lazyjava.LazyJavaClass
import pg.ClassElement

object DescriptorUtils {
    @JvmStatic
    fun classKeyOf(owner: Any?): ClassKey? = ((owner as? LazyJavaClass)?.jClass as? ClassElement)?.let { pg.ReflectClassUtil.getClassId(it.klass) }
}
