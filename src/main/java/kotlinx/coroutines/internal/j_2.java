package kotlinx.coroutines.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** Loads the main dispatcher. */
public final class j_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();

    private j_2() {
    }
}
