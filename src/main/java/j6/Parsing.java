/*
 * Outcome holds the value or the PromiseException, never both; a decoder that returns null also
 * leaves the value null, so check the error to tell the cases apart.
 */
package j6;

import kotlin.jvm.functions.Function1;
import net.norsarix.Outcome;
import net.norsarix.ParamKind;
import net.norsarix.PromiseException;

/**
 * Runs a JSON decoder and keeps its result or its failure.
 */
public final class Parsing {
    private Parsing() {
    }

    /**
     * The decoded value, or the PromiseException the decoder threw. Other throwables pass through.
     */
    public static Outcome parseWith(ParamKind node, Function1 decoder) {
        try {
            return new Outcome(decoder.invoke(node), null);
        } catch (PromiseException e) {
            return new Outcome(null, e);
        }
    }
}
