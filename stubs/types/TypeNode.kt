// Stands in for kotlin-reflect's KotlinType as a node that may wrap another type.
package types

typealias TypeNode = KotlinType
