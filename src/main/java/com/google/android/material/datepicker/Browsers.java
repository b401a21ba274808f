/*
 * Maps a browser number to a fixed package name and rank by switch. Browser 1, Chrome, has rank 2
 * and is preferred over browser 2, Firefox, which has rank 1.
 */
package com.google.android.material.datepicker;

/**
 * Browsers the login screens know, numbered from 1: their package names and ranks (a higher rank
 * is preferred).
 */
public final class Browsers {
    private Browsers() {
    }

    public static String packageName(int browser) {
        switch (browser) {
            case 1:
                return "com.android.chrome";
            case 2:
                return "org.mozilla.firefox";
            default:
                return null;
        }
    }

    public static int rank(int browser) {
        switch (browser) {
            case 1:
                return 2;
            case 2:
                return 1;
            // Any other number, including 0, has no package name and rank 0.
            default:
                return 0;
        }
    }
}
