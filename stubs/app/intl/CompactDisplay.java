// Stands in for Hermes' Intl option enum CompactDisplay.
package app.intl;

public enum CompactDisplay {
    SHORT, LONG
}
