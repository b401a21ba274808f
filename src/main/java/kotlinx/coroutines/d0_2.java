package kotlinx.coroutines;

/** The dispatchers' holder. */
public final class d0_2 {
    public static final kotlinx.coroutines.scheduling.d a = new kotlinx.coroutines.scheduling.d(Dispatchers.getDefault());

    private d0_2() {
    }
}
