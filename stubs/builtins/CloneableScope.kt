// Stands in for kotlin-reflect's CloneableClassScope: the one function kotlin.Cloneable declares.
package builtins

import app.reflect.names.NameModel
import app.reflect.storage.StorageManager
import descriptorimpl.ClassDescriptorImpl

class CloneableScope(val storageManager: StorageManager, val containingClass: ClassDescriptorImpl) {
    fun functionNames(): Set<NameModel> = setOf(NameModel.identifier("clone"))
}
