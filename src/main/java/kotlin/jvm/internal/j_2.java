package kotlin.jvm.internal;

public final class j_2 {
    private j_2() {
    }

    public static double D(Object value) {
        return ((Number) value).doubleValue();
    }
}
