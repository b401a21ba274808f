/*
 * Holds the step functions for folds over coroutine contexts, where an integer kind picks the
 * step. The companion keeps one shared instance per kind. invoke casts both arguments by kind and
 * sends kinds 2 and 3 to foldContext.
 */
package net.norsarix

import intercept.InterceptorCall
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CoroutineContextFolder(
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    fun foldContext(
        element: CoroutineContext.Element,
        folded: CoroutineContext,
    ): CoroutineContext {
        // Only kind 2 gets the interceptor handling. Kind 3 and any other kind add the element
        // with plain plus.
        return when (kind) {
            2 -> {
                // Removing the element's key first means an element with the same key is replaced,
                // not kept twice. If nothing else is left, the element alone is the result.
                val minusKey = folded.minusKey(element.key)
                when {
                    minusKey === EmptyCoroutineContext -> element
                    else -> {
                        val interceptor = minusKey[ContinuationInterceptor]
                        when {
                            interceptor == null -> minusKey + element
                            else -> {
                                val left = minusKey.minusKey(ContinuationInterceptor)
                                when {
                                    left === EmptyCoroutineContext -> element + interceptor
                                    else -> left + element + interceptor
                                }
                            }
                        }
                    }
                }
            }
            else -> folded.plus(element)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as PromiseScope
                val interceptor = p2 as ScopeInterceptor
                (scope as PromiseScopeImpl).copy(handler = InterceptorCall(interceptor, 9))
            }
            1 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins elements with ", ". Starting from an empty string, A and then B give "A"
                // and then "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            2 -> foldContext(p2 as CoroutineContext.Element, p1 as CoroutineContext)
            3 -> foldContext(p2 as CoroutineContext.Element, p1 as CoroutineContext)
            4 -> p1 as Boolean
            5 -> p1
            6 -> null
            else -> p1
        }
    }

    companion object {
        @JvmField
        val APPLY_INTERCEPTOR = CoroutineContextFolder(0)

        @JvmField
        val CONTEXT_TO_STRING = CoroutineContextFolder(1)

        @JvmField
        val CONTEXT_PLUS = CoroutineContextFolder(2)

        @JvmField
        val CONTEXT_APPEND = CoroutineContextFolder(3)

        @JvmField
        val KEEP_FLAG = CoroutineContextFolder(4)

        @JvmField
        val KEEP_ACCUMULATOR = CoroutineContextFolder(5)

        @JvmField
        val FIND_NONE = CoroutineContextFolder(6)

        @JvmField
        val KEEP_STATE = CoroutineContextFolder(7)
    }
}
