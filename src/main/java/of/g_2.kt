package of

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object g_2 {
    @JvmField
    val a: CoroutineContext = EmptyCoroutineContext
}
