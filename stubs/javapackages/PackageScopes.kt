// Stand-in for kotlin-reflect's JvmPackageScope: the scopes of a Java package.
package javapackages

class PackageScopes(@JvmField val classScope: JavaClassScope)
