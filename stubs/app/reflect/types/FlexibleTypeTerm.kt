// Stands in for kotlin-reflect's FlexibleType: a platform type between a lower and an upper bound.
package app.reflect.types

import annotations.Annotations

open class FlexibleTypeTerm(val lowerBound: SimpleTypeTerm, val upperBound: SimpleTypeTerm) : FlatTypeTerm() {
    override fun getAnnotations(): Annotations = lowerBound.annotations

    override fun getName(): String = lowerBound.name

    override fun getNullable(): Boolean = lowerBound.nullable

    override fun toString(): String = "($lowerBound..$upperBound)"
}
