// Stands in for kotlin-reflect's mapping of ReflectJavaClass.constructors: a Java constructor as its
// reflection model.
package javastructure

import app.reflect.runtime.ReflectConstructorModel
import java.lang.reflect.Constructor

class ConstructorWrapper private constructor() : (Constructor<*>) -> ReflectConstructorModel {
    override fun invoke(constructor: Constructor<*>): ReflectConstructorModel = ReflectConstructorModel(constructor)

    companion object {
        @JvmField
        val INSTANCE = ConstructorWrapper()
    }
}
