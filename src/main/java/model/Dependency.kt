package model

/**
 * A value the dependency graph hands out.
 */
open class Dependency
