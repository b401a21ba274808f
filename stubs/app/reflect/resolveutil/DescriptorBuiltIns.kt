// Stands in for kotlin-reflect's DescriptorUtilsKt.builtIns.
package app.reflect.resolveutil

import app.reflect.builtins.BuiltInsModel
import app.reflect.descriptors.ClassModel

object DescriptorBuiltIns {
    @JvmStatic
    fun builtInsOf(descriptor: ClassModel): BuiltInsModel = descriptor.builtIns
}
