// Stand-in for kotlin-reflect's VariableDescriptorImpl: a named value of a type (a value parameter).
package descriptorimpl

import names.SimpleName
import types.KotlinTypeModel

open class VariableDescriptorImpl(name: SimpleName, @JvmField val type: KotlinTypeModel) : NamedDescriptorImpl(name)
