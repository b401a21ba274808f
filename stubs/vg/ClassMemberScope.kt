// Stands in for kotlin-reflect's LazyJavaClassMemberScope: the members of a Java class, read from its Class, with its superclass's scope.
package vg

import app.reflect.names.NameModel
import mg.PropertyMember
import pg.ClassElement
import pg.FieldElement

class ClassMemberScope(@JvmField val owner: Any?, @JvmField val sourceClass: ClassElement) {
    private val declared: Map<NameModel, List<PropertyMember>> =
        sourceClass.klass.declaredMethods.filter { !it.isSynthetic }
            .groupBy({ NameModel.identifier(it.name) }, { PropertyMember(NameModel.identifier(it.name), owner) })

    private val supertype: ClassMemberScope? = sourceClass.klass.superclass?.let { ClassMemberScope(owner, ClassElement(it)) }

    @JvmField
    val nestedNames: Function0<Any?> = { sourceClass.klass.declaredClasses.mapTo(HashSet()) { NameModel.identifier(it.simpleName) } }

    @JvmField
    val enumEntries: Function0<Any?> = {
        sourceClass.klass.declaredFields.filter { it.isEnumConstant }
            .associate { NameModel.identifier(it.name) to FieldElement(it) }
    }

    /** The names of the class's own functions and fields. */
    fun memberNames(): Set<NameModel> =
        declared.keys + sourceClass.klass.declaredFields.filter { !it.isSynthetic }.map { NameModel.identifier(it.name) }

    companion object {
        @JvmStatic
        fun collectDeclared(scope: ClassMemberScope, name: NameModel): List<PropertyMember> = scope.declared[name].orEmpty()

        @JvmStatic
        fun collectInherited(scope: ClassMemberScope, name: NameModel): List<PropertyMember> {
            val supertype = scope.supertype ?: return emptyList()
            return collectDeclared(supertype, name) + collectInherited(supertype, name)
        }
    }
}
