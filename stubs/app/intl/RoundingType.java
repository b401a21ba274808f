// Stands in for Hermes' Intl option enum RoundingType.
package app.intl;

public enum RoundingType {
    SIGNIFICANT_DIGITS, FRACTION_DIGITS, COMPACT_ROUNDING
}
