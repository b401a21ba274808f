package lifecycle

/**
 * Builds the value a lifecycle owner keeps, such as a view model.
 */
interface LifecycleCallback : () -> Any?
