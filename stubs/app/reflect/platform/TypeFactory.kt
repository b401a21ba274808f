// Stands in for kotlin-reflect's KotlinTypeFactory.
package app.reflect.platform

import annotations.Annotations
import app.reflect.types.FlatTypeTerm
import app.reflect.types.FlexibleTypeTerm
import app.reflect.types.SimpleTypeTerm
import app.reflect.types.TypeArgument
import app.reflect.types.TypeHead

object TypeFactory {
    @JvmStatic
    fun flexibleType(lowerBound: SimpleTypeTerm, upperBound: SimpleTypeTerm): FlatTypeTerm =
        if (lowerBound == upperBound) lowerBound else FlexibleTypeTerm(lowerBound, upperBound)

    /**
     * refiner is ignored here; kotlin-reflect uses it for the member scope.
     */
    @JvmStatic
    fun simpleType(
        annotations: Annotations,
        head: TypeHead,
        arguments: List<TypeArgument>,
        nullable: Boolean,
        refiner: Any?,
    ): SimpleTypeTerm = SimpleTypeTerm(annotations, head, arguments, nullable)
}
