// Stand-in for kotlin-reflect's LazyJavaPackageFragment.
package javapackages

import names.FqName

class JavaPackageFragment(@JvmField val fqName: FqName, @JvmField val scopes: PackageScopes)
