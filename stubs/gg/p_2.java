// Stands in for kotlin-reflect's StandardNames.FqNames.
package gg;

import hh.FqNameUnsafe;

public final class p_2 {
    public static final FqNameUnsafe d = new FqNameUnsafe("kotlin.Unit");

    private p_2() {
    }
}
