// Stands in for kotlin-reflect's TypeParameterDescriptor: a type parameter with its variance and upper bounds.
package app.reflect.descriptors

import app.reflect.builtins.BuiltInsModel
import app.reflect.names.NameModel
import app.reflect.platform.AnnotationsHolder
import app.reflect.types.SimpleTypeTerm
import app.reflect.types.TypeHead
import app.reflect.types.TypeTerm
import app.reflect.types.TypeVariance

class TypeParameterModel(
    val builtIns: BuiltInsModel,
    val name: NameModel,
    private val variance: TypeVariance,
    val index: Int,
    upperBounds: () -> List<TypeTerm>,
) {
    private val head = TypeHead(name.asString(), this) { emptyList() }

    val upperBounds: List<TypeTerm> by lazy(upperBounds)

    fun variance(): TypeVariance = variance

    fun parameterHead(): TypeHead = head

    fun defaultType(): SimpleTypeTerm = SimpleTypeTerm(AnnotationsHolder.empty, head, emptyList(), false)

    override fun toString(): String = name.asString()
}
