// Stands in for kotlin-reflect's LazyJavaPackageFragment: the package fragment of a Java package,
// resolved in a context.
package lazyjava

import app.reflect.names.FqNameModel
import javastructure.ReflectJavaPackage

class LazyPackageFragment(@JvmField val context: Any, @JvmField val jPackage: ReflectJavaPackage) {
    @JvmField
    val fqName: FqNameModel = jPackage.fqName

    override fun toString(): String = "Lazy Java package fragment: " + fqName
}
