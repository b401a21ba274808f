// Stands in for kotlin-reflect's Variance: how a type argument is projected.
package types

enum class Variance { INVARIANT, IN_VARIANCE, OUT_VARIANCE }
