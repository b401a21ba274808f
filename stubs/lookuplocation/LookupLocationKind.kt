// Stand-in for kotlin-reflect's NoLookupLocation.
package lookuplocation

enum class LookupLocationKind { FROM_JAVA_LOADER }
