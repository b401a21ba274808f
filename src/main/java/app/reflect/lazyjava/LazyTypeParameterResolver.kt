/*
 * Positions of the member's own type parameters are mapped once at construction. Each parameter is
 * made on its first request and then cached, and its bounds are computed later, in a fresh context
 * whose resolver is this object.
 */
package app.reflect.lazyjava

import app.pay.PaymentHub
import app.reflect.context.ResolutionContext
import app.reflect.descriptors.TypeParameterModel
import app.reflect.names.NameModel
import app.reflect.runtime.ReflectConstructorModel
import app.reflect.runtime.ReflectTypeParameterModel
import app.reflect.runtime.ReflectTypes
import app.reflect.typeresolve.TypeResolveUtils
import app.reflect.types.TypeVariance

/**
 * The type parameters a Java member declares, numbered after the [typeParameterOffset] ones of its
 * class and each made on first use, with upper bounds resolved in a context that sees them. Any
 * other type variable is left to the resolver of the enclosing context.
 */
class LazyTypeParameterResolver(
    private val context: ResolutionContext,
    val containingDeclaration: Any?,
    owner: ReflectConstructorModel,
    private val typeParameterOffset: Int,
) : TypeParameterResolverModel(emptyMap()) {
    /**
     * Positions start at 0 and get the offset added below, so with offset 2 the second parameter
     * is numbered 3.
     */
    private val indices = owner.typeParameters.withIndex().associate { (index, parameter) -> parameter to index }
    /**
     * Repeated lookups of one Java parameter return the same model from here.
     */
    private val resolved = HashMap<ReflectTypeParameterModel, TypeParameterModel>()

    override fun resolveTypeParameter(javaTypeParameter: ReflectTypeParameterModel): TypeParameterModel? {
        // A parameter the owner does not declare goes to the enclosing resolver, and gives null
        // when the context has none.
        val index = indices[javaTypeParameter]
            ?: return (context.typeParameterResolver as TypeParameterResolverModel?)?.resolveTypeParameter(javaTypeParameter)
        return resolved.getOrPut(javaTypeParameter) {
            // lateinit lets the bounds lambda name the parameter it belongs to; reading it before
            // the assignment completes would throw.
            lateinit var parameter: TypeParameterModel
            parameter = TypeParameterModel(
                context.module().builtIns(),
                NameModel.identifier(javaTypeParameter.typeVariable.name),
                TypeVariance.INVARIANT,
                typeParameterOffset + index,
            ) {
                // The new context resolves through this object, so a bound naming another of the
                // member's parameters, as in <T, U extends T>, reaches the same cached model.
                val typeResolver = ResolutionContext(context.components, this, context.defaultTypeQualifiers).typeResolver
                javaTypeParameter.typeVariable.bounds.map {
                    (typeResolver as PaymentHub).transformJavaType(
                        ReflectTypes.of(it),
                        TypeResolveUtils.attributes(2, false, parameter, 0),
                    )
                }
            }
            parameter
        }
    }
}
