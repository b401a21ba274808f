/*
 * Two outcomes, retry and done, whose toString gives their lowercase label.
 */
package retry;

public enum Outcome {
    RETRY("retry"),
    DONE("done");

    public final String label;

    Outcome(String str) {
        this.label = str;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
