/*
 * Forwards each request to the delegate of the InterceptorChain held as owner and returns what the
 * delegate's handle gives.
 */
package callbacks;

import kotlin.jvm.functions.Function1;
import net.norsarix.InterceptorChain;
import net.norsarix.RequestInfo;

/**
 * Kind 8 hands the request to the chain's delegate.
 */
public final class IndexedCallback implements Function1 {
    public final Object owner;
    public final int kind;

    public IndexedCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object request) {
        // kind is not checked here; any owner or request of another type fails with
        // ClassCastException.
        return ((InterceptorChain) owner).delegate.handle((RequestInfo) request);
    }
}
