/*
 * launchIn starts a coroutine in a new scope over the given context. The type helpers first unwrap
 * lazy and flexible terms to a simple term, then compare heads.
 */
package app.options

import app.reflect.descriptors.TypeParameterModel
import app.reflect.types.FlexibleTypeTerm
import app.reflect.types.LazyTypeTerm
import app.reflect.types.SimpleTypeTerm
import app.reflect.types.TypeArgument
import app.reflect.types.TypeHead
import app.reflect.types.TypeTerm
import app.reflect.types.TypeVariance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Shared helpers: launching a coroutine, and type checks used when resolving Java types.
 */
object SharedHelpers {
    /**
     * A new scope is built on each call. If the context has no Job, the scope creates one. The
     * returned Job is the handle for cancelling the coroutine.
     */
    @JvmStatic
    fun launchIn(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(context).launch(block = block)

    /**
     * Whether a bound of `typeParameter` mentions the parameter itself, as in `T : Comparable<T>`
     * (only bounds whose head is `selfHead`, when given). Parameters in `visited` are not entered.
     */
    @JvmStatic
    fun hasRecursiveBounds(typeParameter: TypeParameterModel, selfHead: Any?, visited: Set<*>?): Boolean =
        typeParameter.upperBounds.any { bound ->
            mentions(bound, typeParameter.parameterHead(), visited) &&
                (selfHead == null || simpleOf(bound).head() == selfHead)
        }

    /**
     * A depth-first search for head within the type and its arguments. In Comparable<T>, the
     * argument T has T's head, so the search returns true. Star projections are skipped because
     * they carry no type.
     */
    private fun mentions(type: TypeTerm, head: TypeHead, visited: Set<*>?): Boolean {
        val simple = simpleOf(type)
        if (simple.head() == head) {
            return true
        }
        val declaration = simple.head().declaration
        // A visited type parameter counts as not mentioning head. Head equality is checked first,
        // so the parameter being searched for still matches even if it was visited.
        if (declaration is TypeParameterModel && visited != null && declaration in visited) {
            return false
        }
        return simple.arguments.any { !it.isStarProjection && mentions(it.type, head, visited) }
    }

    /**
     * Lazy terms are unwrapped recursively, and a flexible type is judged by its lower bound. Any
     * other term must already be a SimpleTypeTerm.
     */
    private fun simpleOf(type: TypeTerm): SimpleTypeTerm = when (type) {
        is LazyTypeTerm -> simpleOf(type.value)
        is FlexibleTypeTerm -> type.lowerBound
        else -> type as SimpleTypeTerm
    }

    /**
     * An argument of `type` for `typeParameter`: invariant when the parameter already declares
     * `variance`.
     */
    @JvmStatic
    fun createProjection(type: TypeTerm, variance: TypeVariance, typeParameter: TypeParameterModel): TypeArgument =
        TypeArgument(type, if (typeParameter.variance() == variance) TypeVariance.INVARIANT else variance)
}
