// Stands in for kotlin-reflect's original-descriptor user data of an enhanced member.
package support;

import descriptors.CallableMemberDescriptor;

public final class OriginalDescriptorRef {
    public final CallableMemberDescriptor original;

    public OriginalDescriptorRef(CallableMemberDescriptor original) {
        this.original = original;
    }
}
