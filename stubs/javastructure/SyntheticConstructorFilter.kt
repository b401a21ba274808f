// Stands in for kotlin-reflect's filter of ReflectJavaClass.constructors: true for a constructor the
// compiler made up.
package javastructure

import java.lang.reflect.Constructor

class SyntheticConstructorFilter private constructor() : (Constructor<*>) -> Boolean {
    override fun invoke(constructor: Constructor<*>): Boolean = constructor.isSynthetic

    companion object {
        @JvmField
        val INSTANCE = SyntheticConstructorFilter()
    }
}
