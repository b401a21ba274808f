package com.google.android.material.datepicker;

public final class g_2 {
    private g_2() {
    }

    public static String i(String prefix, int value) {
        return prefix + value;
    }

    public static StringBuilder n(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
