// Stand-in for kotlin-reflect's ReflectJavaClass: a Java class read by reflection.
package reflectjava

import javamodel.JavaClassElement
import names.FqName

class ReflectedClass(@JvmField val klass: Class<*>) : JavaClassElement {
    val fqName: FqName
        get() = FqName(klass.name.replace('$', '.'))

    val outerClass: ReflectedClass?
        get() = klass.declaringClass?.let { ReflectedClass(it) }
}
