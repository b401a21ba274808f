// Stands in for kotlin-reflect's TypeParameterUpperBoundEraser.DataToEraseUpperBound: the key of a memoized erasure.
package app.reflect.typeresolve

import app.reflect.descriptors.TypeParameterModel

data class ErasureKey(
    val typeParameter: TypeParameterModel,
    val isRaw: Boolean,
    val typeAttr: TypeUsageAttributes,
)
