// Stands in for kotlin-reflect's TypeConstructor: what a type is built from (a class or a type parameter), with its type parameters.
package app.reflect.types

import app.reflect.descriptors.TypeParameterModel

class TypeHead(
    private val name: String,
    val declaration: Any?,
    parameters: () -> List<TypeParameterModel>,
) {
    val parameters: List<TypeParameterModel> by lazy(parameters)

    override fun toString(): String = name
}
