// Stands in for kotlin-reflect's PrimitiveType: a Kotlin primitive type and its array type.
package gg;

import hh.FqName;
import kotlin.Lazy;
import kotlin.LazyKt;

public enum PrimitiveType {
    BOOLEAN("Boolean"), CHAR("Char"), BYTE("Byte"), SHORT("Short"), INT("Int"), FLOAT("Float"), LONG("Long"), DOUBLE("Double");

    public final Lazy<FqName> c;
    public final Lazy<FqName> d;

    PrimitiveType(String typeName) {
        c = LazyKt.lazy(() -> new FqName("kotlin." + typeName));
        d = LazyKt.lazy(() -> new FqName("kotlin." + typeName + "Array"));
    }
}
