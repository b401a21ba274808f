// Stands in for kotlin-reflect's AbstractTypeConstructor: a type constructor with lazily computed supertypes.
package types

open class AbstractTypeConstructor(@JvmField val supertypes: SupertypesHolder)
