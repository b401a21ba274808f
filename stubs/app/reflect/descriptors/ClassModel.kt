// Stands in for kotlin-reflect's ClassDescriptor: a class with its type parameters, named by its FqName.
package app.reflect.descriptors

import app.reflect.builtins.BuiltInsModel
import app.reflect.names.FqNameModel
import app.reflect.names.NameModel
import app.reflect.platform.AnnotationsHolder
import app.reflect.types.SimpleTypeTerm
import app.reflect.types.TypeArgument
import app.reflect.types.TypeHead
import app.reflect.types.TypeVariance

/**
 * `parameterSpec` lists the type parameters as "T", "in T" or "out T".
 */
class ClassModel(val builtIns: BuiltInsModel, val fqName: FqNameModel, parameterSpec: List<String>) {
    private val head = TypeHead(fqName.asString(), this) {
        parameterSpec.mapIndexed { index, spec ->
            val parts = spec.split(' ')
            val variance = when (parts[0]) {
                "in" -> TypeVariance.IN_VARIANCE
                "out" -> TypeVariance.OUT_VARIANCE
                else -> TypeVariance.INVARIANT
            }
            TypeParameterModel(builtIns, NameModel.identifier(parts.last()), variance, index) {
                listOf(builtIns.defaultBoundType())
            }
        }
    }

    fun classHead(): TypeHead = head

    fun defaultType(): SimpleTypeTerm = SimpleTypeTerm(
        AnnotationsHolder.empty,
        head,
        head.parameters.map { TypeArgument(it.defaultType()) },
        false,
    )

    override fun toString(): String = fqName.asString()
}
