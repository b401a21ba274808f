// Stands in for kotlin-reflect's JavaTypeQualifiers: the nullability and mutability read for one type position.
package zg

data class TableEntry(@JvmField val nullability: Any?, @JvmField val mutability: Any?)
