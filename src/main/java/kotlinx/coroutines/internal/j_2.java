package kotlinx.coroutines.internal;

import app.coroutines.MainDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Loads the main dispatcher. */
public final class j_2 {
    public static final MainDispatcher a = new MainDispatcher(Dispatchers.getMain());

    private j_2() {
    }
}
