// Stands in for kotlin-reflect's KotlinBuiltIns.
package gg;

import mg.q_2;

public final class l_2 {
    private l_2() {
    }

    public static boolean A(q_2 descriptor) {
        return oh.d.c(descriptor).value.startsWith("kotlin.");
    }
}
