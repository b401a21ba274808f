package n3

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

object b_2 {
    @JvmField
    val d: CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor
}
