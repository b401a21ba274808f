// Stands in for kotlin-reflect's LazyJavaPackageScope: the classes of one Java package.
package vg

import hh.FqName
import w4.ResolveContext

class PackageScope(@JvmField val packageFragment: Fragment, @JvmField val context: ResolveContext) {
    /** The package the scope belongs to. */
    class Fragment(@JvmField val packageName: FqName)
}
