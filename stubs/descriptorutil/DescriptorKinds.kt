// Stand-in for kotlin-reflect's DescriptorUtils.isKindOf (kinds are ClassKind ordinal + 1).
package descriptorutil

import descriptors.ClassModel

object DescriptorKinds {
    @JvmStatic
    fun hasKind(descriptor: ClassModel, kind: Int): Boolean = descriptor.kind == kind
}
