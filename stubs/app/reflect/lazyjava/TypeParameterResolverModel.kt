// Stands in for kotlin-reflect's TypeParameterResolver: the Kotlin type parameter a Java type variable stands for.
package app.reflect.lazyjava

import app.reflect.descriptors.TypeParameterModel
import app.reflect.runtime.ReflectTypeParameterModel

open class TypeParameterResolverModel(private val parameters: Map<ReflectTypeParameterModel, TypeParameterModel>) {
    open fun resolveTypeParameter(javaTypeParameter: ReflectTypeParameterModel): TypeParameterModel? = parameters[javaTypeParameter]
}
