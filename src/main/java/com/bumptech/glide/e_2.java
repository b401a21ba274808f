package com.bumptech.glide;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class e_2 {
    private e_2() {
    }

    public static Set Y(Object[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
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
}
