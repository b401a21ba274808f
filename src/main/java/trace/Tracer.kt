package trace

/**
 * Records traces of the app's work.
 */
open class Tracer
