// Stands in for kotlin-reflect's AnnotationQualifierApplicabilityType.
package nullability;

/**
 * Lacks kotlin-reflect's type-use kinds.
 */
public enum QualifierApplicability {
    METHOD_RETURN_TYPE,
    VALUE_PARAMETER,
    FIELD
}
