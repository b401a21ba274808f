// Stands in for kotlin-reflect's AbstractTypeConstructor supertypes value: computed once, on first use.
package types

class SupertypesHolder(computation: () -> List<*>) {
    private val supertypes by lazy(computation)

    fun compute(): List<*> = supertypes
}
