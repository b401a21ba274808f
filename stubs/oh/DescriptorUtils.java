// Stands in for kotlin-reflect's DescriptorUtils: the fully qualified name of a declaration.
package oh;

import hh.FqName;
import mg.DeclarationDescriptorImpl;

public final class DescriptorUtils {
    private DescriptorUtils() {
    }

    public static FqName getFqNameSafe(DeclarationDescriptorImpl descriptor) {
        String name = descriptor.name.identifier;
        return descriptor.container == null ? new FqName(name) : new FqName(getFqNameSafe(descriptor.container).value + "." + name);
    }
}
