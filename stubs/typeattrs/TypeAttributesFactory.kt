// Stands in for kotlin-reflect's toAttributes: the attributes of a Java type used in a given way
// (usage 1 SUPERTYPE, 2 COMMON), inflexible.
package typeattrs

import app.reflect.descriptors.TypeParameterModel
import app.reflect.typeresolve.TypeUsageAttributes

object TypeAttributesFactory {
    /** Bit 2 of [mask] leaves out [upperBoundOf], as the callers that pass no type parameter do. */
    @JvmStatic
    fun create(usage: Int, forAnnotationParameter: Boolean, upperBoundOf: Any?, mask: Int): TypeUsageAttributes {
        val parameter = if (mask and 2 != 0) null else upperBoundOf as TypeParameterModel?
        return TypeUsageAttributes(usage, 1, forAnnotationParameter, parameter?.let { setOf(it) }, null)
    }
}
