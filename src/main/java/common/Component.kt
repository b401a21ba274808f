package common

/**
 * Marks a part of the app's dependency graph.
 */
interface Component
