// Stands in for kotlin-reflect's KTypeImpl argument type lambda: the Java type of one type argument, a wildcard by its bound.
package reflection

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class ArgumentJavaType(private val owner: ReflectedType, private val index: Int, private val arguments: Lazy<*>) : Function0<Type> {
    override fun invoke(): Type {
        val argument = (arguments.value as List<*>).getOrNull(index) as Type?
            ?: throw IllegalStateException("No type argument $index in $owner")
        return if (argument is WildcardType) argument.lowerBounds.firstOrNull() ?: argument.upperBounds.first() else argument
    }
}
