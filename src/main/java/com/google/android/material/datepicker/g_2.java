package com.google.android.material.datepicker;

/**
 * Browsers the login screens know, numbered from 1: their package names and ranks (a higher rank
 * is preferred).
 */
public final class g_2 {
    private g_2() {
    }

    public static String e(int browser) {
        switch (browser) {
            case 1:
                return "com.android.chrome";
            case 2:
                return "org.mozilla.firefox";
            default:
                return null;
        }
    }

    public static int f(int browser) {
        switch (browser) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    public static StringBuilder n(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String i(String prefix, int value) {
        return prefix + value;
    }
}
