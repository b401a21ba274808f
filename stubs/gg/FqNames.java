// Stands in for kotlin-reflect's StandardNames.FqNames.
package gg;

import hh.FqNameUnsafe;

public final class FqNames {
    public static final FqNameUnsafe unit = new FqNameUnsafe("kotlin.Unit");

    private FqNames() {
    }
}
