// Stands in for kotlin-reflect's KotlinBuiltIns: the built-in classes (Any, Unit, primitives, arrays, collections).
package app.reflect.builtins

import annotations.Annotations
import app.reflect.descriptors.ClassModel
import app.reflect.names.FqNameModel
import app.reflect.types.SimpleTypeTerm
import app.reflect.types.TypeArgument
import app.reflect.types.TypeTerm
import app.reflect.types.TypeVariance

class BuiltInsModel {
    private val classes = HashMap<FqNameModel, ClassModel>()

    /**
     * Makes a class for any name, taking type parameters only from PARAMETERS; KotlinBuiltIns
     * resolves built-in classes in its built-ins module and fails on a name it lacks.
     */
    fun classByFqName(fqName: FqNameModel): ClassModel = synchronized(classes) {
        classes.getOrPut(fqName) {
            ClassModel(this, fqName, PARAMETERS[fqName.asString()] ?: emptyList())
        }
    }

    private fun builtIn(name: String): ClassModel = classByFqName(FqNameModel(name))

    fun primitiveTypeOf(kind: PrimitiveKind): SimpleTypeTerm = builtIn("kotlin." + kind.typeName).defaultType()

    fun primitiveArrayTypeOf(kind: PrimitiveKind): SimpleTypeTerm = builtIn("kotlin." + kind.arrayTypeName).defaultType()

    fun anyType(): SimpleTypeTerm = builtIn("kotlin.Any").defaultType()

    fun nothingType(): SimpleTypeTerm = builtIn("kotlin.Nothing").defaultType()

    fun unitType(): SimpleTypeTerm = builtIn("kotlin.Unit").defaultType()

    /** `Any?`, the bound of a type parameter that declares none. */
    fun defaultBoundType(): SimpleTypeTerm = builtIn("kotlin.Any").defaultType().makeNullableAs(true)

    fun arrayTypeOf(variance: TypeVariance, elementType: TypeTerm, annotations: Annotations): SimpleTypeTerm =
        SimpleTypeTerm(annotations, builtIn("kotlin.Array").classHead(), listOf(TypeArgument(elementType, variance)), false)

    companion object {
        private val PARAMETERS: Map<String, List<String>> = mapOf(
            "kotlin.Array" to listOf("T"),
            "kotlin.Comparable" to listOf("in T"),
            "kotlin.collections.Iterable" to listOf("out T"),
            "kotlin.collections.MutableIterable" to listOf("T"),
            "kotlin.collections.Collection" to listOf("out E"),
            "kotlin.collections.MutableCollection" to listOf("E"),
            "kotlin.collections.List" to listOf("out E"),
            "kotlin.collections.MutableList" to listOf("E"),
            "kotlin.collections.Set" to listOf("out E"),
            "kotlin.collections.MutableSet" to listOf("E"),
            "kotlin.collections.Map" to listOf("K", "out V"),
            "kotlin.collections.MutableMap" to listOf("K", "V"),
        )
    }
}
