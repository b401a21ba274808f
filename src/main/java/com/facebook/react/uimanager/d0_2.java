package com.facebook.react.uimanager;

import java.util.ArrayList;
import java.util.Arrays;

public final class d0_2 {
    private d0_2() {
    }

    public static ArrayList r(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }
}
