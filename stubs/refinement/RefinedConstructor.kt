// Stands in for kotlin-reflect's AbstractTypeConstructor.ModuleViewTypeConstructor: a type constructor whose supertypes are computed lazily.
package refinement

class RefinedConstructor(@JvmField val supertypes: Lazy<List<*>?>)
