// Stands in for Hermes' IPlatformNumberFormatter: the platform side of Intl.NumberFormat.
package app.intl;

import java.text.AttributedCharacterIterator;

import app.intl.errors.FormatterException;

public interface NumberFormatter {
    NumberFormatter configure(LocaleObject<?> locale, String numberingSystem, FormatStyle style,
            CurrencySign currencySign, Notation notation, CompactDisplay compactDisplay) throws FormatterException;

    NumberFormatter setCurrency(String currencyCode, CurrencyDisplay currencyDisplay) throws FormatterException;

    NumberFormatter setSignDisplay(SignDisplay signDisplay);

    AttributedCharacterIterator formatToParts(double value);

    String getDefaultNumberingSystem(LocaleObject<?> locale) throws FormatterException;

    String format(double value) throws FormatterException;

    NumberFormatter setFractionDigits(RoundingType roundingType, int minimum, int maximum);

    NumberFormatter setUnits(String unit, UnitDisplay unitDisplay) throws FormatterException;

    NumberFormatter setSignificantDigits(RoundingType roundingType, int minimum, int maximum) throws FormatterException;

    String fieldToString(AttributedCharacterIterator.Attribute attribute, double value);

    NumberFormatter setMinIntegerDigits(int digits);

    NumberFormatter setGrouping(boolean enabled);
}
