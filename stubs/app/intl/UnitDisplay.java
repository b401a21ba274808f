// Stands in for Hermes' Intl option enum UnitDisplay.
package app.intl;

public enum UnitDisplay {
    SHORT, NARROW, LONG
}
