package of

import kotlin.coroutines.CoroutineContext

typealias e_2 = CoroutineContext.Element
