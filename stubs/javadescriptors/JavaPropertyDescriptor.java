// Stands in for kotlin-reflect's JavaPropertyDescriptor.
package javadescriptors;

import descriptors.PropertyDescriptor;

public interface JavaPropertyDescriptor extends JavaMemberDescriptor, PropertyDescriptor {
}
