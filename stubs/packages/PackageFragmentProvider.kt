// Stand-in for kotlin-reflect's PackageFragmentProvider.
package packages

import names.FqName

fun interface PackageFragmentProvider {
    fun getPackageFragments(fqName: FqName): Collection<*>
}
