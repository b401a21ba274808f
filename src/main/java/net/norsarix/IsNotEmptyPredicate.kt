/*
 * Provides one shared predicate that holds for any string of at least one character.
 */
package net.norsarix

internal class IsNotEmptyPredicate : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        return p1.length > 0
    }

    companion object {
        @JvmField
        val INSTANCE = IsNotEmptyPredicate()
    }
}
