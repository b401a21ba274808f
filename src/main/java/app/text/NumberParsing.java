/*
 * Wraps Kotlin's null-returning number parsers for Java callers.
 */
package app.text;

import kotlin.text.StringsKt;

public final class NumberParsing {
    private NumberParsing() {
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /**
     * Any whole number, however long, or null.
     */
    public static Object toNumberOrNull(String text) {
        // A BigInteger, so digits beyond Int or Long range still parse instead of giving null.
        return StringsKt.toBigIntegerOrNull(text);
    }
}
