package androidx.appcompat.widget;

/** Merged holder; d_2 is the bottom tabs' animator. */
public final class q4_2 {
    public final Object d_2;

    public q4_2(Object d_2) {
        this.d_2 = d_2;
    }
}
