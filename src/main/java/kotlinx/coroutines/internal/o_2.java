package kotlinx.coroutines.internal;

/** A named marker value. */
public final class o_2 {
    public final String symbol;

    public o_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
