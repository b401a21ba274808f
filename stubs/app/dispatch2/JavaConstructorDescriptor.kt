// Stands in for kotlin-reflect's JavaClassConstructorDescriptor: a Java class's constructor, filled in after it is created.
package app.dispatch2

import annotations.Annotations
import app.reflect.descriptors.ClassModel
import descriptorimpl.ParameterDescriptorImpl
import descriptors.CallableMemberDescriptor
import descriptors.FunctionDescriptor
import descriptors.MemberKind
import descriptors.ParameterDescriptor
import javadescriptors.JavaMemberDescriptor
import javadescriptors.ValueParameterData
import types.KotlinType
import visibility.DescriptorVisibility

class JavaConstructorDescriptor private constructor(
    private val owner: ClassModel,
    private val annotations: Annotations,
    private val isPrimary: Boolean,
    private val source: Any?,
) : JavaMemberDescriptor, FunctionDescriptor {
    private var valueParameters: List<ParameterDescriptor> = emptyList()
    private var visibility: DescriptorVisibility? = null
    private var typeParameters: List<*> = emptyList<Any?>()
    private var returnType: KotlinType? = null
    private var stableParameterNames = false
    private var synthesizedParameterNames = false

    @Suppress("UNCHECKED_CAST")
    fun initialize(parameters: List<*>, visibility: DescriptorVisibility, typeParameters: List<*>) {
        valueParameters = parameters as List<ParameterDescriptor>
        this.visibility = visibility
        this.typeParameters = typeParameters
    }

    /** The class's own type parameters are the constructor's. */
    fun initializeWithVisibility(parameters: List<ParameterDescriptorImpl>, visibility: DescriptorVisibility) =
        initialize(parameters, visibility, owner.declaredTypeParameters())

    fun setHasStableParameterNames(value: Boolean) {
        stableParameterNames = value
    }

    fun setHasSynthesizedParameterNames(value: Boolean) {
        synthesizedParameterNames = value
    }

    fun setReturnType(type: KotlinType) {
        returnType = type
    }

    override fun getName(): String = "<init>"

    override fun getKind(): MemberKind = MemberKind.DECLARATION

    override fun getOriginal(): CallableMemberDescriptor = this

    override fun getOverriddenDescriptors(): Collection<CallableMemberDescriptor> = emptyList()

    override fun getValueParameters(): List<ParameterDescriptor> = valueParameters

    override fun getExtensionReceiverParameter(): ParameterDescriptor? = null

    override fun getReturnType(): KotlinType = returnType!!

    override fun getContainingDeclaration(): Any = owner

    override fun getAnnotations(): Annotations = annotations

    /**
     * Always null in this stub, because enhance drops additionalUserData; kotlin-reflect's enhance
     * stores that pair so getUserData can return it by key.
     */
    override fun getUserData(key: Any?): Any? = null

    /** A copy with the enhanced parameter and return types; constructors have no receiver. */
    override fun enhance(
        receiverType: KotlinType?,
        parameters: List<ValueParameterData>,
        returnType: KotlinType,
        additionalUserData: Pair<*, *>?,
    ): CallableMemberDescriptor {
        val copy = JavaConstructorDescriptor(owner, annotations, isPrimary, source)
        copy.initialize(
            parameters.mapIndexed { index, parameter ->
                ParameterDescriptorImpl(index, parameter.type, valueParameters[index].getAnnotations(), parameter.hasDefaultValue)
            },
            visibility!!,
            typeParameters
        )
        copy.stableParameterNames = stableParameterNames
        copy.synthesizedParameterNames = synthesizedParameterNames
        copy.returnType = returnType
        return copy
    }

    companion object {
        @JvmStatic
        fun create(owner: ClassModel, annotations: Annotations, isPrimary: Boolean, source: Any?): JavaConstructorDescriptor =
            JavaConstructorDescriptor(owner, annotations, isPrimary, source)
    }
}
