// Stands in for kotlin-reflect's KTypeImpl: a Kotlin type with the Java type it was read from, computed on demand.
package reflection

import types.KotlinType

class ReflectedType(@JvmField val type: KotlinType, @JvmField val computeJavaType: Function0<*>?)
