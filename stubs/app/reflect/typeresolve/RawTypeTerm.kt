// Stands in for kotlin-reflect's RawTypeImpl: a raw Java type, flexible between its erased bounds.
package app.reflect.typeresolve

import app.reflect.types.FlexibleTypeTerm
import app.reflect.types.SimpleTypeTerm

class RawTypeTerm(lowerBound: SimpleTypeTerm, upperBound: SimpleTypeTerm) : FlexibleTypeTerm(lowerBound, upperBound) {
    override fun toString(): String = "raw ($lowerBound..$upperBound)"
}
