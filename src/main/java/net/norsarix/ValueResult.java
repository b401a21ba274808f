/*
 * Successful promise state wrapping a value that may be null; equality, hashing and text all
 * depend only on that value.
 */
package net.norsarix;

import static app.activity.NullChecks.areEqual;

/**
 * Promise resolved with a value.
 */
public final class ValueResult extends PromiseState {

    public final Object value;

    public ValueResult(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ValueResult)) {
            return false;
        }

        ValueResult that = (ValueResult) o;

        // Two ValueResult instances are equal exactly when areEqual holds for their wrapped
        // values.
        if (!areEqual(this.value, that.value)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0; otherwise the value's own hashCode is used.
        int value = 0;
        if (this.value != null) {
            value = this.value.hashCode();
        }
        return value;
    }

    @Override
    public String toString() {
        // String concatenation prints a null value as "Value[null]".
        return "Value[" + value + "]";
    }
}
