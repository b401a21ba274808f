package com.facebook.react.uimanager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class d0_2 {
    private d0_2() {
    }

    public static ArrayList r(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    /**
     * A read-only list holding only element.
     */
    public static <T> List<T> o(T element) {
        return Collections.singletonList(element);
    }
}
