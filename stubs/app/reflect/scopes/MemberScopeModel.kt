// Stands in for kotlin-reflect's MemberScope: the classes a package or class declares, found by name.
package app.reflect.scopes

import app.reflect.descriptors.ClassModel
import app.reflect.incremental.LookupLocation
import app.reflect.names.NameModel

class MemberScopeModel(classes: Collection<ClassModel>) {
    private val byName = classes.associateBy { it.fqName.shortName() }

    fun findClassifier(name: NameModel, location: LookupLocation): Any? = byName[name]
}
