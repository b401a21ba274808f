// Stands in for kotlin-reflect's UnwrappedType: a type that can be refined.
package types

import markers.TypeMarker
import refinement.TypeRefiner

abstract class UnwrappedType : TypeMarker {
    fun refine(refiner: TypeRefiner): UnwrappedType = refiner.refineType(this) as UnwrappedType
}
