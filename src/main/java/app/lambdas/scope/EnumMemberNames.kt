/*
 * Collects the function names first, then the property names, from the class proto, resolving each
 * entry through the class's name resolver. The LinkedHashSet drops duplicates, such as a function
 * and a property with the same name, and keeps the order in which names were first seen.
 */
package app.lambdas.scope

import app.pay.PaymentHub
import app.reflect.deserialized.DeserializedClassModel
import app.reflect.util.NameResolverUtils

/**
 * The names of the functions and properties of an enum class (kind 7), read from the class
 * metadata of an enum-entries holder (type 28).
 */
class EnumMemberNames(private val hub: PaymentHub, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val owner = hub.fourth as DeserializedClassModel
        val nameResolver = owner.context.nameResolver
        return (owner.classProto.functionNameList + owner.classProto.propertyNameList)
            .mapTo(LinkedHashSet()) { NameResolverUtils.nameOf(nameResolver, it) }
    }
}
