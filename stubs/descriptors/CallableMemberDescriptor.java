// Stands in for kotlin-reflect's CallableMemberDescriptor.
package descriptors;

import annotations.TypeContainer;
import java.util.Collection;
import java.util.List;
import types.KotlinType;

public interface CallableMemberDescriptor extends TypeContainer {
    MemberKind getKind();

    CallableMemberDescriptor getOriginal();

    Collection<? extends CallableMemberDescriptor> getOverriddenDescriptors();

    List<ParameterDescriptor> getValueParameters();

    ParameterDescriptor getExtensionReceiverParameter();

    KotlinType getReturnType();

    Object getContainingDeclaration();
}
