// Stands in for kotlin-reflect's KTypeImpl arguments lambda (kind 0): the Java type arguments of a parameterized type.
package reflection

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class TypeArgumentsSource(private val type: ReflectedType, private val kind: Int) : Function0<List<Type>> {
    override fun invoke(): List<Type> {
        val javaType = type.computeJavaType?.invoke()
        // An array type gives an empty list here, while kotlin-reflect takes an array's type
        // argument from its component type.
        return (javaType as? ParameterizedType)?.actualTypeArguments?.toList().orEmpty()
    }
}
