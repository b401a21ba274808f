// Stand-in for kotlin-reflect's DeclarationDescriptorImpl: a named declaration.
package descriptorimpl

import names.SimpleName

open class NamedDescriptorImpl(@JvmField val name: SimpleName)
