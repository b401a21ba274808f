// Stands in for Hermes' Intl option enum FormatStyle.
package app.intl;

public enum FormatStyle {
    DECIMAL, PERCENT, CURRENCY, UNIT
}
