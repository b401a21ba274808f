/*
 * A scope holding one handler; as a data class, scopes with equal handlers are equal.
 */
package net.norsarix

data class PromiseScopeImpl(val handler: Any?) : PromiseScope
