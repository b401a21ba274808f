// Stands in for kotlin-reflect's JavaToKotlinClassMap: the Kotlin class a Java class maps to.
package ig;

import java.util.HashMap;
import java.util.Map;

import hh.FqName;
import hh.ClassId;

public final class JavaToKotlinClassMap {
    private static final Map<String, String> JAVA_TO_KOTLIN = new HashMap<>();

    static {
        String[] pairs = {
                "java.lang.Object", "kotlin.Any", "java.lang.String", "kotlin.String",
                "java.lang.CharSequence", "kotlin.CharSequence", "java.lang.Throwable", "kotlin.Throwable",
                "java.lang.Cloneable", "kotlin.Cloneable", "java.lang.Number", "kotlin.Number",
                "java.lang.Comparable", "kotlin.Comparable", "java.lang.Enum", "kotlin.Enum",
                "java.lang.annotation.Annotation", "kotlin.Annotation", "java.lang.Iterable", "kotlin.collections.Iterable",
                "java.util.Iterator", "kotlin.collections.Iterator", "java.util.Collection", "kotlin.collections.Collection",
                "java.util.List", "kotlin.collections.List", "java.util.Set", "kotlin.collections.Set",
                "java.util.Map", "kotlin.collections.Map", "java.lang.Boolean", "kotlin.Boolean",
                "java.lang.Character", "kotlin.Char", "java.lang.Byte", "kotlin.Byte", "java.lang.Short", "kotlin.Short",
                "java.lang.Integer", "kotlin.Int", "java.lang.Float", "kotlin.Float", "java.lang.Long", "kotlin.Long",
                "java.lang.Double", "kotlin.Double", "java.lang.Void", "kotlin.Nothing"
        };
        for (int i = 0; i < pairs.length; i += 2) {
            JAVA_TO_KOTLIN.put(pairs[i], pairs[i + 1]);
        }
    }

    private JavaToKotlinClassMap() {
    }

    /**
     * A Java name missing from this fixed table gives null here, while kotlin-reflect's map also
     * covers names such as ListIterator, Map.Entry and the kotlin.jvm.functions interfaces.
     */
    public static ClassId mapJavaToKotlin(FqName javaName) {
        String kotlinName = JAVA_TO_KOTLIN.get(javaName.value);
        return kotlinName == null ? null : ClassId.topLevel(new FqName(kotlinName));
    }
}
