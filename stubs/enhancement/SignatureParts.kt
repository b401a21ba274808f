// Stands in for kotlin-reflect's SignatureParts: one part of a Java member signature (receiver,
// parameter or return type) and its nullability enhancement.
package enhancement

import annotations.AnnotationDescriptor
import annotations.TypeContainer
import app.pay.view.PayViewBinder
import holders.ValueHolder
import nullability.QualifierApplicability
import types.KotlinType

class SignatureParts(
    private val enhancement: PayViewBinder,
    private val typeContainer: TypeContainer?,
    private val fromOverride: KotlinType,
    private val fromOverridden: Collection<KotlinType>,
    private val isCovariant: Boolean,
    private val context: ValueHolder,
    private val applicability: QualifierApplicability,
) {

    /**
     * Predefined info wins over annotations; a warning-only annotation changes nothing unless the
     * enhancement is strict. Without a qualifier, a covariant part is not-null when an overridden
     * type is.
     */
    fun enhance(info: TypeEnhancementInfo? = null, strict: Boolean = false): PartEnhancementResult {
        var qualifier = info?.qualifier
        if (qualifier == null) {
            val annotations = ArrayList<AnnotationDescriptor>()
            typeContainer?.getAnnotations()?.let { annotations.addAll(it) }
            annotations.addAll(fromOverride.getAnnotations())
            for (annotation in annotations) {
                val nullability = enhancement.extractNullability(annotation, false) ?: continue
                if (!nullability.warningOnly || strict) {
                    qualifier = nullability.qualifier
                    break
                }
            }
        }
        val nullable = when (qualifier) {
            NullabilityQualifier.NULLABLE -> true
            NullabilityQualifier.NOT_NULL -> false
            else -> if (isCovariant && fromOverridden.any { !it.nullable }) false else fromOverride.nullable
        }
        val type = if (nullable != fromOverride.nullable) fromOverride.withNullable(nullable) else fromOverride
        return PartEnhancementResult(type, type !== fromOverride, fromOverride.functionType)
    }
}
