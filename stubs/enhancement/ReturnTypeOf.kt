// Stands in for kotlin-reflect's return-type selector of signature enhancement.
package enhancement

import descriptors.CallableMemberDescriptor
import types.KotlinType

object ReturnTypeOf : (CallableMemberDescriptor) -> KotlinType {
    override fun invoke(member: CallableMemberDescriptor): KotlinType = member.getReturnType()
}
