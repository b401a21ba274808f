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

    /** The user-data key under which an enhanced member keeps its original descriptor. */
    public static final Object d_2 = new Object();
}
