// Stands in for kotlin-reflect's Variance.
package app.reflect.types

enum class TypeVariance(val label: String) {
    INVARIANT(""),
    IN_VARIANCE("in"),
    OUT_VARIANCE("out"),
}
