// Stands in for kotlin-reflect's KotlinReflectionInternalError: a declaration that reflection cannot resolve.
package core

/**
 * A RuntimeException here, while kotlin-reflect's KotlinReflectionInternalError extends Error.
 */
class ResolutionException(message: String, @JvmField val kind: Int) : RuntimeException(message)
