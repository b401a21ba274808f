// Stands in for Hermes' Intl option enum SignDisplay.
package app.intl;

public enum SignDisplay {
    AUTO, ALWAYS, NEVER, EXCEPTZERO
}
