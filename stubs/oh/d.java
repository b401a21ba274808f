// Stands in for kotlin-reflect's DescriptorUtils: the fully qualified name of a declaration.
package oh;

import hh.FqName;
import mg.q_2;

public final class d {
    private d() {
    }

    public static FqName c(q_2 descriptor) {
        String name = descriptor.name.identifier;
        return descriptor.container == null ? new FqName(name) : new FqName(c(descriptor.container).value + "." + name);
    }
}
