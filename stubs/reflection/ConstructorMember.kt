// Stands in for kotlin-reflect's constructor descriptor: a constructor declared in a class, read from its Java constructor.
package reflection

import annotations.AnnotationList
import annotations.Annotations
import descriptorimpl.ParameterDescriptorImpl
import descriptors.CallableMemberDescriptor
import descriptors.FunctionDescriptor
import descriptors.MemberKind
import descriptors.ParameterDescriptor
import types.KotlinType
import java.lang.reflect.Constructor

class ConstructorMember(@JvmField val constructor: Constructor<*>) : FunctionDescriptor {
    override fun getUserData(key: Any?): Any? = null

    override fun getName(): String = "<init>"

    override fun getKind(): MemberKind = if (constructor.isSynthetic) MemberKind.SYNTHESIZED else MemberKind.DECLARATION

    override fun getOriginal(): CallableMemberDescriptor = this

    override fun getOverriddenDescriptors(): Collection<CallableMemberDescriptor> = emptyList()

    /**
     * Each parameter is typed only by its erased Java class name, non-null, unannotated and
     * without type arguments, whereas kotlin-reflect keeps generic arguments and nullability.
     */
    override fun getValueParameters(): List<ParameterDescriptor> = constructor.parameterTypes.mapIndexed { index, type ->
        ParameterDescriptorImpl(index, KotlinType(type.name, false, false, AnnotationList(emptyList<Nothing>(), 0)), AnnotationList(emptyList<Nothing>(), 0), false)
    }

    override fun getExtensionReceiverParameter(): ParameterDescriptor? = null

    override fun getReturnType(): KotlinType = KotlinType(constructor.declaringClass.name, false, false, AnnotationList(emptyList<Nothing>(), 0))

    override fun getContainingDeclaration(): Any = constructor.declaringClass

    override fun getAnnotations(): Annotations = AnnotationList(emptyList<Nothing>(), 0)

    override fun toString(): String = constructor.toString()
}
