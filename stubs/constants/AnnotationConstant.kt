// Stand-in for kotlin-reflect's AnnotationValue.
package constants

import annotations.AnnotationModel
import descriptors.ModuleModel
import types.KotlinTypeModel

class AnnotationConstant(value: AnnotationModel) : ConstantValueModel(value) {
    override fun typeIn(module: ModuleModel): KotlinTypeModel = (value as AnnotationModel).type
}
