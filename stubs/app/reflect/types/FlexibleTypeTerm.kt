// Stands in for kotlin-reflect's FlexibleType: a platform type between a lower and an upper bound.
package app.reflect.types

import app.reflect.annotations.AnnotationsModel

open class FlexibleTypeTerm(val lowerBound: SimpleTypeTerm, val upperBound: SimpleTypeTerm) : FlatTypeTerm() {
    override val annotations: AnnotationsModel
        get() = lowerBound.annotations

    override fun toString(): String = "($lowerBound..$upperBound)"
}
