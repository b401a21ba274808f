// Stands in for kotlin-reflect's ClassDescriptor as the owner of a member signature.
package descriptors;

import names.FqName;

public interface OwnerDescriptor {
    FqName getFqName();
}
