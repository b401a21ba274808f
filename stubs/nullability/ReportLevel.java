// Stands in for kotlin-reflect's ReportLevel of nullability annotations.
package nullability;

public enum ReportLevel {
    IGNORE,
    WARN,
    STRICT
}
