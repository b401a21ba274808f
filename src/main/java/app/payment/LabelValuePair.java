/*
 * Final pair of a label and a value, neither null-checked.
 */
package app.payment;

public final class LabelValuePair {
    public final String label;
    public final String value;

    public LabelValuePair(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
