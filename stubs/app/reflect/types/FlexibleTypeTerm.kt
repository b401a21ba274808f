// Stands in for kotlin-reflect's FlexibleType: a platform type between a lower and an upper bound.
package app.reflect.types

import app.reflect.annotations.AnnotationsModel

open class FlexibleTypeTerm(val lowerBound: SimpleTypeTerm, val upperBound: SimpleTypeTerm) : FlatTypeTerm() {
    override fun getAnnotations(): AnnotationsModel = lowerBound.annotations

    override fun getName(): String = lowerBound.name

    override fun getNullable(): Boolean = lowerBound.nullable

    override fun toString(): String = "($lowerBound..$upperBound)"
}
