// Stand-in for kotlin-reflect's ErrorValue: a value that could not be read, with its message.
package constants

import descriptors.ModuleModel
import types.KotlinTypeModel

class ErrorConstant(message: String) : ConstantValueModel(message) {
    /**
     * Drops the message, which kotlin-reflect's error type carries.
     */
    override fun typeIn(module: ModuleModel): KotlinTypeModel =
        descriptors.ClassModel("<error>", isError = true).defaultType
}
