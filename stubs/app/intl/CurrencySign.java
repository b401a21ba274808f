// Stands in for Hermes' Intl option enum CurrencySign.
package app.intl;

public enum CurrencySign {
    ACCOUNTING, STANDARD
}
