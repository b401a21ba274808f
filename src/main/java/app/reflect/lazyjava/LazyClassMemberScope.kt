/*
 * Extends ClassMemberScope with the reflected class wrapped as a ClassElement, and turns an
 * annotation's methods into constructor parameters. Types go through notNullable, which strips
 * nullability through lazy and flexible layers. Each parameter's source element comes from the
 * context's source element factory.
 */
package app.reflect.lazyjava

import app.bridge.SourceElementFactory
import app.reflect.context.ResolutionContext
import app.reflect.descriptors.ClassModel
import app.reflect.platform.AnnotationsHolder
import app.reflect.runtime.ReflectClassModel
import app.reflect.runtime.ReflectMethodModel
import app.reflect.types.FlexibleTypeTerm
import app.reflect.types.LazyTypeTerm
import app.reflect.types.SimpleTypeTerm
import app.reflect.types.TypeTerm
import descriptorimpl.ParameterDescriptorImpl
import descriptors.FunctionDescriptor
import pg.ClassElement
import vg.ClassMemberScope

/**
 * The member scope of a Java class read by reflection, with the context its members are resolved
 * in and the descriptor that owns them.
 */
class LazyClassMemberScope(
    @JvmField val context: ResolutionContext,
    @JvmField val ownerDescriptor: ClassModel,
    @JvmField val jClass: ReflectClassModel,
) : ClassMemberScope(ownerDescriptor, ClassElement(jClass.klass)) {

    /**
     * Adds the parameter an annotation constructor takes for one of the annotation's members: named
     * like the member, of its (not nullable) type, with a default value when the member declares one.
     */
    fun addValueParameter(
        parameters: MutableList<ParameterDescriptorImpl>,
        constructor: FunctionDescriptor,
        index: Int,
        method: ReflectMethodModel,
        returnType: TypeTerm,
        varargElementType: TypeTerm?,
    ) {
        // The default flag is true only when the member declares a default value. The annotations
        // are always empty and the two other flags always false. Callers supply index, so they
        // number the parameters themselves.
        parameters.add(
            ParameterDescriptorImpl(
                constructor, null, index, AnnotationsHolder.empty, method.name(), notNullable(returnType),
                method.member.defaultValue != null, false, false, varargElementType?.let { notNullable(it) },
                (context.components.sourceElementFactory as SourceElementFactory).sourceOf(method)
            )
        )
    }

    /**
     * Flexible types get both bounds made not nullable, so bounds A?..B? become A..B. A kind of
     * type not listed here is returned unchanged.
     */
    private fun notNullable(type: TypeTerm): TypeTerm = when (type) {
        is LazyTypeTerm -> notNullable(type.value)
        is FlexibleTypeTerm -> FlexibleTypeTerm(type.lowerBound.makeNullableAs(false), type.upperBound.makeNullableAs(false))
        is SimpleTypeTerm -> type.makeNullableAs(false)
        else -> type
    }
}
