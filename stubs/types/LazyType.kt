// Stands in for kotlin-reflect's LazyWrappedType: a type computed on demand.
package types

class LazyType(@JvmField val computation: Function0<*>) : UnwrappedType()
