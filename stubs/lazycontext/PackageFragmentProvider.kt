// Stands in for kotlin-reflect's LazyJavaPackageFragmentProvider: the context its package fragments
// of Java packages are resolved in.
package lazycontext

class PackageFragmentProvider(@JvmField val context: Any)
