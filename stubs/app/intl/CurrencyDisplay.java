// Stands in for Hermes' Intl option enum CurrencyDisplay.
package app.intl;

public enum CurrencyDisplay {
    SYMBOL, NARROWSYMBOL, CODE, NAME
}
