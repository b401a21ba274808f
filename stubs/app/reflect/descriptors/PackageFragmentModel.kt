// Stands in for kotlin-reflect's EmptyPackageFragmentDescriptor: a package of a module with nothing known in it.
package app.reflect.descriptors

import app.reflect.names.FqNameModel
import descriptors.DeclarationDescriptor

class PackageFragmentModel(val module: ModuleModel, val fqName: FqNameModel) : DeclarationDescriptor {
    override fun declarationName(): String = fqName.asString()

    override fun toString(): String = "package " + fqName
}
