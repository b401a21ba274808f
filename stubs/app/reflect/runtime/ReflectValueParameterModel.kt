// Stands in for kotlin-reflect's ReflectJavaValueParameter: a parameter of a Java method or constructor.
package app.reflect.runtime

import app.reflect.javamodel.JavaTypeModel

class ReflectValueParameterModel(
    val type: JavaTypeModel,
    val annotations: Array<Annotation>,
    val name: String?,
    val isVararg: Boolean,
)
