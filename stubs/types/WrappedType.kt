// Stands in for kotlin-reflect's WrappedType: a type that stands for the type it unwraps to.
package types

abstract class WrappedType : KotlinType() {
    abstract fun unwrap(): KotlinType
}
