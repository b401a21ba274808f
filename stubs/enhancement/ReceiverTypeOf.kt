// Stands in for kotlin-reflect's receiver-type selector of signature enhancement.
package enhancement

import descriptors.CallableMemberDescriptor
import types.KotlinType

object ReceiverTypeOf : (CallableMemberDescriptor) -> KotlinType {
    override fun invoke(member: CallableMemberDescriptor): KotlinType = member.getExtensionReceiverParameter()!!.getType()
}
