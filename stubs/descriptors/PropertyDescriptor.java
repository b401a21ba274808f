// Stands in for kotlin-reflect's PropertyDescriptor; a Java field has no getter.
package descriptors;

public interface PropertyDescriptor extends CallableMemberDescriptor {
    PropertyGetterDescriptor getGetter();
}
