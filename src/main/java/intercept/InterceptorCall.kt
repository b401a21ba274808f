package intercept

import net.norsarix.ScopeInterceptor

/**
 * Kind 9 is a call that goes through a scope's interceptor.
 */
class InterceptorCall(val interceptor: ScopeInterceptor, val kind: Int)
