// Stands in for Hermes' ILocaleObject: a locale as the Intl API holds it.
package app.intl;

public interface LocaleObject<T> {
    T getLocale();
}
