package app.sdk

/**
 * Holds the components the payment SDK builds for one session.
 */
class ComponentsHolder
