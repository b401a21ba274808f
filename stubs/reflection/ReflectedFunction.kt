// Stands in for kotlin-reflect's KFunctionImpl: a function of a class, found by its name and JVM signature.
package reflection

class ReflectedFunction(@JvmField val container: ReflectedContainer, @JvmField val signature: String)
