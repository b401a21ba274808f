// Stands in for kotlin-reflect's KotlinBuiltIns.
package gg;

import mg.DeclarationDescriptorImpl;

public final class KotlinBuiltIns {
    private KotlinBuiltIns() {
    }

    /**
     * Decided by the "kotlin." name prefix here; kotlin-reflect checks for a built-ins package
     * fragment.
     */
    public static boolean isBuiltIn(DeclarationDescriptorImpl descriptor) {
        return oh.DescriptorUtils.getFqNameSafe(descriptor).value.startsWith("kotlin.");
    }
}
