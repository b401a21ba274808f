// Stands in for kotlin-reflect's package name whose report level turns on strict enhancement.
package nullability;

import names.FqName;

public final class StrictMode {
    public static final FqName FQ_NAME = new FqName("kotlin.annotations.jvm.internal.strict");

    private StrictMode() {
    }
}
