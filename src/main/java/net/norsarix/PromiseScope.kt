package net.norsarix

/**
 * The context that promise work runs in.
 */
interface PromiseScope
