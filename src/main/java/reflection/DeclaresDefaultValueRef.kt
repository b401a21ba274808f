/*
 * Acts as a callable reference to ParameterDescriptor.declaresDefaultValue. Invoking it casts the
 * argument to ParameterDescriptorImpl and calls that method, while owner, name and signature
 * describe the reference.
 */
package reflection

import descriptorimpl.ParameterDescriptorImpl
import descriptors.ParameterDescriptor
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object DeclaresDefaultValueRef :
    FunctionReference(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = (p1 as ParameterDescriptorImpl).declaresDefaultValue()

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ParameterDescriptor::class.java)

    override val name: String get() = "declaresDefaultValue"

    /**
     * In JVM descriptor form, this means no parameters and a boolean result.
     */
    override fun getSignature(): String = "declaresDefaultValue()Z"
}
