// Stands in for kotlin-reflect's PropertyGetterDescriptor.
package descriptors;

public interface PropertyGetterDescriptor extends CallableMemberDescriptor {
    boolean isDefault();
}
