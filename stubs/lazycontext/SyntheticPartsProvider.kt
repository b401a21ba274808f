// Stands in for kotlin-reflect's SyntheticJavaPartsProvider: adds generated constructors to a Java
// class; the EMPTY provider adds none.
package lazycontext

import app.reflect.descriptors.ClassModel
import descriptors.FunctionDescriptor

interface SyntheticPartsProvider {
    fun generateConstructors(thisDescriptor: ClassModel, result: MutableList<FunctionDescriptor>)

    companion object {
        @JvmField
        val EMPTY: SyntheticPartsProvider = object : SyntheticPartsProvider {
            override fun generateConstructors(thisDescriptor: ClassModel, result: MutableList<FunctionDescriptor>) {
            }
        }
    }
}
