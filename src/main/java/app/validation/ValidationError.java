/*
 * An enum whose one constant, INVALID, is the only failure reason a field can report.
 */
package app.validation;

/**
 * Why a card field failed validation.
 */
public enum ValidationError {
    INVALID
}
