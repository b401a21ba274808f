// Stands in for Hermes' Intl option enum Notation.
package app.intl;

public enum Notation {
    STANDARD, SCIENTIFIC, ENGINEERING, COMPACT
}
