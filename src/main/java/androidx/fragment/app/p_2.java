package androidx.fragment.app;

/**
 * Box for one value.
 */
public final class p_2 {
    public final Object a;

    public p_2(Object a) {
        this.a = a;
    }
}
