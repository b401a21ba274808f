// Stands in for kotlin-reflect's PrimitiveType: a Kotlin primitive type and its array type.
package gg;

import hh.FqName;
import kotlin.Lazy;
import kotlin.LazyKt;

public enum PrimitiveType {
    BOOLEAN("Boolean"), CHAR("Char"), BYTE("Byte"), SHORT("Short"), INT("Int"), FLOAT("Float"), LONG("Long"), DOUBLE("Double");

    public final Lazy<FqName> typeFqName;
    public final Lazy<FqName> arrayTypeFqName;

    PrimitiveType(String typeName) {
        typeFqName = LazyKt.lazy(() -> new FqName("kotlin." + typeName));
        arrayTypeFqName = LazyKt.lazy(() -> new FqName("kotlin." + typeName + "Array"));
    }
}
