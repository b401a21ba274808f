// Stand-in for kotlin-reflect's KotlinType: a classifier with type arguments.
package types

data class KotlinTypeModel(val typeConstructor: TypeConstructorModel, val arguments: List<KotlinTypeModel> = emptyList()) {
    override fun toString() = typeConstructor.declarationDescriptor.toString() +
        if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")
}
