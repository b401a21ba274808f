// Stands in for kotlin-reflect's TypeParameterResolver: the Kotlin type parameter a Java type variable stands for.
package app.reflect.lazyjava

import app.reflect.descriptors.TypeParameterModel
import app.reflect.runtime.ReflectTypeParameterModel

class TypeParameterResolverModel(private val parameters: Map<ReflectTypeParameterModel, TypeParameterModel>) {
    fun resolveTypeParameter(javaTypeParameter: ReflectTypeParameterModel): TypeParameterModel? = parameters[javaTypeParameter]
}
