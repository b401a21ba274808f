package com.bumptech.glide;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import app.payment.CardBrand;

public final class e_2 {
    private e_2() {
    }

    public static Set Y(Object[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
    }

    /** The user-data key under which an enhanced member keeps its original descriptor. */
    public static final Object d_2 = new Object();

    /**
     * The card network named in JSON, matched without regard to case or underscores, or null for a
     * network this app does not know.
     */
    public static CardBrand e(String name) {
        String wanted = name.replace("_", "").toLowerCase(Locale.ROOT);
        for (CardBrand brand : CardBrand.values()) {
            if (brand.name().toLowerCase(Locale.ROOT).equals(wanted)) {
                return brand;
            }
        }
        return null;
    }

    /**
     * Upper-cases the first character when it is an ASCII lower-case letter.
     */
    public static String d(String text) {
        if (text.isEmpty() || text.charAt(0) < 'a' || text.charAt(0) > 'z') {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** Logs a warning under the given tag. */
    public static void o0(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
