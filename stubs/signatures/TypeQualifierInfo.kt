// Stand-in for kotlin-reflect's JavaTypeQualifiers of a predefined signature (nullability and
// mutability of one type).
package signatures

data class TypeQualifierInfo(val nullability: String?, val mutability: String? = null)
