// Stands in for kotlin-reflect's JavaCallableMemberDescriptor: a member read from a Java class.
package javadescriptors;

import descriptors.CallableMemberDescriptor;
import java.util.List;
import kotlin.Pair;
import types.KotlinType;

public interface JavaMemberDescriptor extends CallableMemberDescriptor {
    CallableMemberDescriptor enhance(KotlinType receiverType, List<ValueParameterData> parameters, KotlinType returnType, Pair<?, ?> additionalUserData);
}
