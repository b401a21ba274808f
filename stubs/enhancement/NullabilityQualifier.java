// Stands in for kotlin-reflect's NullabilityQualifier.
package enhancement;

public enum NullabilityQualifier {
    NULLABLE,
    NOT_NULL,
    FORCE_FLEXIBILITY
}
