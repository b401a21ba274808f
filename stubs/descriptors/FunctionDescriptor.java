// Stands in for kotlin-reflect's FunctionDescriptor.
package descriptors;

public interface FunctionDescriptor extends CallableMemberDescriptor {
    Object getUserData(Object key);

    String getName();
}
