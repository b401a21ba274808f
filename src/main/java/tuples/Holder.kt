package tuples

/** Two values. */
data class Holder(val first: Any?, val second: Any?)
