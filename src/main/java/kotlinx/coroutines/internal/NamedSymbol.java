/*
 * A marker told apart by identity; a symbol "x" prints as <x>.
 */
package kotlinx.coroutines.internal;

/** A named marker value. */
public final class NamedSymbol {
    public final String symbol;

    public NamedSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
