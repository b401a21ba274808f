package common

/**
 * A part of the app that others are built from.
 */
interface Component
