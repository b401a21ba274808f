// Stands in for kotlin-reflect's ReflectJavaMethod: a Java method read by reflection.
package app.reflect.runtime

import app.reflect.javamodel.JavaTypeModel
import app.reflect.names.NameModel
import java.lang.reflect.Method

class ReflectMethodModel(val member: Method) {
    fun name(): NameModel = NameModel.identifier(member.name)

    fun returnType(): JavaTypeModel = ReflectTypes.of(member.genericReturnType)
}
