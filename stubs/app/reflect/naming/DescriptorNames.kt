// Stands in for kotlin-reflect's DescriptorUtils.getFqName.
package app.reflect.naming

import app.reflect.descriptors.ClassModel
import app.reflect.names.FqNameModel

object DescriptorNames {
    @JvmStatic
    fun fqNameOf(descriptor: ClassModel): FqNameModel = descriptor.fqName
}
