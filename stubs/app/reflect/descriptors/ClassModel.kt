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
import visibility.DescriptorVisibility
import visibility.Visibilities
import visibility.VisibilityMapping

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

    /** Public unless the class was read with another visibility. */
    var visibility: DescriptorVisibility = VisibilityMapping.toDescriptorVisibility(Visibilities.PUBLIC)

    fun classHead(): TypeHead = head

    fun declaredTypeParameters(): List<TypeParameterModel> = head.parameters

    fun defaultType(): SimpleTypeTerm = SimpleTypeTerm(
        AnnotationsHolder.empty,
        head,
        head.parameters.map { TypeArgument(it.defaultType()) },
        false,
    )

    override fun toString(): String = fqName.asString()
}
