/*
 * Serialises one labelled order value to a request body, with the field names chosen by kind.
 */
package app.values;

import net.norsarix.Body;

/**
 * A labelled amount (kind 4: label, amount) or quantity (kind 3: count, label) of an order.
 */
public final class LabeledValue {
    public final String first;
    public final String second;
    public final int kind;

    public LabeledValue(String first, String second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public Body toBody() {
        Body body = new Body();
        // Kind 3 reads first as the count. Any other kind, not only 4, takes first as the label
        // and second as the amount, so ("Total", "100", 4) gives label Total and amount 100.
        if (kind == 3) {
            body.putString("count", first);
            body.putString("label", second);
        } else {
            body.putString("label", first);
            body.putString("amount", second);
        }
        return body;
    }
}
