/*
 * Turns reflected parameters into descriptors in one pass, with one type resolver and one set of
 * attributes. Each descriptor keeps its position, its lazily read annotations and its source
 * element.
 */
package app.reflect.lazyjava

import app.bridge.SourceElementFactory
import app.pay.PaymentHub
import app.reflect.context.ResolutionContext
import app.reflect.javamodel.JavaArrayTypeModel
import app.reflect.names.NameModel
import app.reflect.runtime.ReflectArrayTypeModel
import app.reflect.runtime.ReflectValueParameterModel
import descriptorimpl.ParameterDescriptorImpl
import descriptors.FunctionDescriptor
import typeattrs.TypeAttributesFactory

/**
 * The value parameters of a Java method or constructor as descriptors, and whether any of them had
 * no name in the class file (those are named p0, p1, ... by position).
 */
class ParameterResolution(
    @JvmField val descriptors: List<ParameterDescriptorImpl>,
    @JvmField val hasSynthesizedNames: Boolean,
) {
    companion object {
        /** A vararg parameter is its array type, with the array's element type as its vararg type. */
        @JvmStatic
        fun resolveValueParameters(
            context: ResolutionContext,
            function: FunctionDescriptor,
            parameters: List<ReflectValueParameterModel>,
        ): ParameterResolution {
            var synthesizedNames = false
            val typeResolver = context.typeResolver as PaymentHub
            val attributes = TypeAttributesFactory.create(2, false, null, 2)
            val descriptors = parameters.mapIndexed { index, parameter ->
                val outType = if (parameter.isVararg) typeResolver.transformArrayType(parameter.type as JavaArrayTypeModel, attributes, true)
                else typeResolver.transformJavaType(parameter.type, attributes)
                // For a vararg String... parameter the declared type is String[], so outType is
                // that array and varargElementType is String. Any other parameter gets null.
                val varargElementType = if (parameter.isVararg) {
                    typeResolver.transformJavaType((parameter.type as ReflectArrayTypeModel).componentType, attributes)
                } else {
                    null
                }
                // A missing name becomes p plus its position, so a nameless third parameter is p2.
                // The flag is never reset, so one such name sets it for the whole list.
                val name = parameter.name ?: "p$index".also { synthesizedNames = true }
                // Unlike LazyClassMemberScope.addValueParameter, these types keep the nullability
                // the resolver gives them, and no parameter is marked as having a default.
                ParameterDescriptorImpl(
                    function, null, index, LazyJavaAnnotationsModel(context, parameter, false), NameModel.identifier(name),
                    outType, false, false, false, varargElementType,
                    (context.components.sourceElementFactory as SourceElementFactory).sourceOf(parameter)
                )
            }
            return ParameterResolution(descriptors, synthesizedNames)
        }
    }
}
