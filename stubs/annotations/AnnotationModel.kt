// Stand-in for kotlin-reflect's AnnotationDescriptorImpl.
package annotations

import names.SimpleName
import types.KotlinTypeModel

class AnnotationModel(
    @JvmField val type: KotlinTypeModel,
    @JvmField val allValueArguments: Map<SimpleName, Any>,
    @JvmField val source: Any,
)
