// Stands in for kotlin-reflect's BuiltinSpecialProperties: properties that map to Java methods.
package rg;

import java.util.HashSet;
import java.util.Set;

import hh.FqName;
import hh.f_2;

public final class j_2 {
    public static final Set<FqName> c = new HashSet<>();
    public static final Set<f_2> d = new HashSet<>();

    static {
        String[] names = {"kotlin.Enum.name", "kotlin.Enum.ordinal", "kotlin.collections.Collection.size",
                "kotlin.collections.Map.size", "kotlin.CharSequence.length", "kotlin.collections.Map.keys",
                "kotlin.collections.Map.values", "kotlin.collections.Map.entries"};
        for (String name : names) {
            c.add(new FqName(name));
            d.add(f_2.e(name.substring(name.lastIndexOf('.') + 1)));
        }
    }

    private j_2() {
    }
}
