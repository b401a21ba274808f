// Stands in for kotlinx-coroutines-android's HandlerContext: the main-thread dispatcher and its
// immediate form.
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcher {
    public final CoroutineContext context;

    public MainDispatcher(MainCoroutineDispatcher main) {
        this.context = main.getImmediate();
    }
}
