// Stands in for kotlin-reflect's BuiltinSpecialProperties: properties that map to Java methods.
package rg;

import java.util.HashSet;
import java.util.Set;

import hh.FqName;
import hh.Name;

public final class BuiltinSpecialProperties {
    public static final Set<FqName> SPECIAL_FQ_NAMES = new HashSet<>();
    public static final Set<Name> SPECIAL_SHORT_NAMES = new HashSet<>();

    static {
        String[] names = {"kotlin.Enum.name", "kotlin.Enum.ordinal", "kotlin.collections.Collection.size",
                "kotlin.collections.Map.size", "kotlin.CharSequence.length", "kotlin.collections.Map.keys",
                "kotlin.collections.Map.values", "kotlin.collections.Map.entries"};
        for (String name : names) {
            SPECIAL_FQ_NAMES.add(new FqName(name));
            SPECIAL_SHORT_NAMES.add(Name.identifier(name.substring(name.lastIndexOf('.') + 1)));
        }
    }

    private BuiltinSpecialProperties() {
    }
}
