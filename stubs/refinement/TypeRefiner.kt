// Stands in for kotlin-reflect's KotlinTypeRefiner: refines each type once, for one module, with the refinement it is given.
package refinement

import markers.TypeMarker

class TypeRefiner(private val refinement: (TypeMarker) -> TypeMarker) {
    private val refined = HashMap<TypeMarker, TypeMarker>()

    fun refineType(type: TypeMarker): TypeMarker = synchronized(refined) { refined.getOrPut(type) { refinement(type) } }
}
