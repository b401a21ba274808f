// Stands in for Hermes' LocaleObjectAndroid: a java.util.Locale built from a BCP 47 tag.
package app.intl;

import java.util.Locale;

public class AndroidLocaleObject implements LocaleObject<Locale> {
    private final String languageTag;
    public Locale locale;

    public AndroidLocaleObject(String languageTag) {
        this.languageTag = languageTag;
    }

    public AndroidLocaleObject(Locale locale) {
        this.languageTag = locale.toLanguageTag();
        this.locale = locale;
    }

    public void ensureLocale() {
        if (locale == null) {
            locale = Locale.forLanguageTag(languageTag);
        }
    }

    @Override
    public Locale getLocale() {
        ensureLocale();
        return locale;
    }
}
