// Stands in for kotlin-reflect's KDeclarationContainerImpl: the functions and constructors a class declares.
package reflection

import app.reflect.names.NameModel
import jg.FunctionMember

class ReflectedContainer(@JvmField val klass: Class<*>) {
    fun constructorDescriptors(): Collection<ConstructorMember> = klass.declaredConstructors.map { ConstructorMember(it) }

    /**
     * Only the class's own methods are returned, matched by JVM name, while kotlin-reflect also
     * returns inherited functions.
     */
    fun functions(name: NameModel): Collection<FunctionMember> =
        klass.declaredMethods.filter { it.name == name.asString() }.map { FunctionMember(it) }

    override fun toString(): String = "class " + klass.name
}
