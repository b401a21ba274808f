// Stands in for kotlin-reflect's JavaMethodDescriptor and its user-data keys.
package javadescriptors;

import descriptors.FunctionDescriptor;

public interface JavaMethodDescriptor extends JavaMemberDescriptor, FunctionDescriptor {
    Object RECEIVER_PARAMETER_KEY = new Object();
    Object ENHANCE_STRICTLY_KEY = new Object();

    String getName();
}
