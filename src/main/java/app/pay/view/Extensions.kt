/*
 * Stateless helpers that read descriptor objects and build a string, a classifier result or a
 * resolver context from them, without changing their arguments.
 */
package app.pay.view

import annotations.Annotations
import descriptors.CallableMemberDescriptor
import descriptors.ClassifierDescriptor
import descriptors.FunctionDescriptor
import holders.ValueHolder

object Extensions {

    /**
     * Mask bit 1 adds the name and bit 2 the return type; the types are given as JVM descriptors.
     */
    @JvmStatic
    fun computeJvmDescriptor(method: FunctionDescriptor, mask: Int): String {
        val builder = StringBuilder()
        // Mask 0 gives only the parenthesised parameter types. Mask 1 puts the name in front, and
        // mask 3 also adds the return type after the closing parenthesis.
        if (mask and 1 != 0) {
            builder.append(method.getName())
        }
        builder.append('(')
        for (parameter in method.getValueParameters()) {
            // Parameter type names are joined with no separator, as in a JVM method descriptor.
            builder.append(parameter.getType().name)
        }
        builder.append(')')
        if (mask and 2 != 0) {
            builder.append(method.getReturnType().name)
        }
        return builder.toString()
    }

    /**
     * The outermost classifier that contains the member, or null when a non-classifier holds it.
     */
    @JvmStatic
    fun topLevelClassifier(descriptor: CallableMemberDescriptor): ClassifierDescriptor? {
        // If the member's direct container is not a classifier, the loop never runs and the result
        // is null.
        var current: Any? = descriptor.getContainingDeclaration()
        var result: ClassifierDescriptor? = null
        // Walks outward while each container is a classifier, keeping the last one found. For a
        // member of Inner nested in Outer, the result is Outer.
        while (current is ClassifierDescriptor) {
            result = current
            current = current.getContainingDeclaration()
        }
        return result
    }

    /**
     * A resolver context that also carries the given annotations as its default qualifiers; empty
     * annotations keep the context as it is.
     */
    @JvmStatic
    fun withDefaultQualifiers(context: ValueHolder, annotations: Annotations): ValueHolder =
        if (annotations.isEmpty()) context else ValueHolder(context.first, context.second, annotations)
}
