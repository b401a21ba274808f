package of

import kotlin.coroutines.CoroutineContext

/**
 * The context of left with element added last.
 */
fun c_2(element: CoroutineContext.Element, left: CoroutineContext): CoroutineContext = left + element
