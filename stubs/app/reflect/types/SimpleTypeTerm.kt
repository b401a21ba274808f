// Stands in for kotlin-reflect's SimpleType: a type head with arguments, nullable or not.
package app.reflect.types

import annotations.Annotations

open class SimpleTypeTerm(
    private val annotations: Annotations,
    private val head: TypeHead,
    val arguments: List<TypeArgument>,
    val isNullable: Boolean,
) : FlatTypeTerm() {
    fun head(): TypeHead = head

    override fun getAnnotations(): Annotations = annotations

    override fun getName(): String = head.toString()

    override fun getNullable(): Boolean = isNullable

    open fun withAnnotations(annotations: Annotations): SimpleTypeTerm =
        SimpleTypeTerm(annotations, head, arguments, isNullable)

    open fun makeNullableAs(nullable: Boolean): SimpleTypeTerm =
        if (nullable == isNullable) this else SimpleTypeTerm(annotations, head, arguments, nullable)

    /**
     * Leaves out the annotations, unlike kotlin-reflect's SimpleType, which prints each one in
     * brackets before the head.
     */
    override fun toString(): String =
        head.toString() + (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")) +
            (if (isNullable) "?" else "")
}
