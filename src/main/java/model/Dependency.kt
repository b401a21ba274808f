package model

/**
 * A value that a provider hands out.
 */
open class Dependency
