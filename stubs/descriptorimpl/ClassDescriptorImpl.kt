// Stands in for kotlin-reflect's ClassDescriptorImpl: a class built by hand from its name, kind
// (ClassKind ordinal + 1), modality and supertypes, given its scope and constructors afterwards.
package descriptorimpl

import app.reflect.names.NameModel
import app.reflect.storage.StorageManager
import app.reflect.types.SimpleTypeTerm
import descriptors.DeclarationDescriptor
import descriptors.Modality

class ClassDescriptorImpl(
    val containingDeclaration: DeclarationDescriptor,
    val name: NameModel,
    val modality: Modality,
    val kind: Int,
    val supertypes: List<SimpleTypeTerm>,
    val storageManager: StorageManager,
) : DeclarationDescriptor {
    var memberScope: Any? = null
        private set
    var constructors: Set<*> = emptySet<Any>()
        private set
    var primaryConstructor: Any? = null
        private set

    fun initialize(memberScope: Any, constructors: Set<*>, primaryConstructor: Any?) {
        this.memberScope = memberScope
        this.constructors = constructors
        this.primaryConstructor = primaryConstructor
    }

    override fun declarationName(): String = containingDeclaration.declarationName() + "." + name.asString()

    override fun toString(): String = declarationName()
}
