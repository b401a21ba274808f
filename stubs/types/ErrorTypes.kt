// Stand-in for kotlin-reflect's ErrorUtils.
package types

import descriptors.ClassModel

object ErrorTypes {
    @JvmStatic
    fun isError(descriptor: ClassModel): Boolean = descriptor.isError
}
