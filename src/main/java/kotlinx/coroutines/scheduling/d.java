package kotlinx.coroutines.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

/** The default dispatcher. */
public final class d {
    public final CoroutineDispatcher dispatcher;

    public d(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
