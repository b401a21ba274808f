// Stands in for kotlin-reflect's table of known nullability annotations.
package nullability;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import names.FqName;

public final class NullabilityAnnotations {
    /**
     * kotlin-reflect's own sets list more nullable and not-null annotations than these.
     */
    public static final Set<FqName> NULLABLE_ANNOTATIONS = names(
            "org.jetbrains.annotations.Nullable",
            "androidx.annotation.Nullable",
            "android.support.annotation.Nullable",
            "android.annotation.Nullable",
            "edu.umd.cs.findbugs.annotations.Nullable",
            "org.checkerframework.checker.nullness.qual.Nullable",
            "javax.annotation.CheckForNull",
            "lombok.Nullable");
    public static final Set<FqName> NOT_NULL_ANNOTATIONS = names(
            "org.jetbrains.annotations.NotNull",
            "androidx.annotation.NonNull",
            "android.support.annotation.NonNull",
            "android.annotation.NonNull",
            "edu.umd.cs.findbugs.annotations.NonNull",
            "org.checkerframework.checker.nullness.qual.NonNull",
            "lombok.NonNull");
    public static final FqName NULLABLE_FQ_NAME = new FqName("org.jspecify.nullness.Nullable");
    public static final FqName FLEXIBLE_FQ_NAME = new FqName("org.jspecify.nullness.NullnessUnspecified");
    public static final FqName NONNULL_WHEN_FQ_NAME = new FqName("javax.annotation.Nonnull");
    public static final FqName ALT_NULLABLE_FQ_NAME = new FqName("org.checkerframework.checker.nullness.compatqual.NullableDecl");
    public static final FqName ALT_NOT_NULL_FQ_NAME = new FqName("org.checkerframework.checker.nullness.compatqual.NonNullDecl");
    public static final FqName EXTRA_NOT_NULL_FQ_NAME = new FqName("androidx.annotation.RecentlyNonNull");
    public static final FqName EXTRA_NULLABLE_FQ_NAME = new FqName("androidx.annotation.RecentlyNullable");

    private NullabilityAnnotations() {
    }

    private static Set<FqName> names(String... names) {
        Set<FqName> set = new HashSet<>();
        for (String name : Arrays.asList(names)) {
            set.add(new FqName(name));
        }
        return set;
    }
}
