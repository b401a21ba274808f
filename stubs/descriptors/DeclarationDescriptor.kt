// Stands in for kotlin-reflect's DeclarationDescriptor: anything declared (a package fragment, a class).
package descriptors

interface DeclarationDescriptor {
    fun declarationName(): String
}
