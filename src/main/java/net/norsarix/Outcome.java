package net.norsarix;

import static java.util.Objects.requireNonNull;

import androidx.fragment.app.ValueBox;
import kotlin.jvm.functions.Function1;

/**
 * Outcome of an execution. This is a discriminated union:
 * - If [error] is `null`, the task is considered to have successfully
 * completed and [getValue] will return the result.
 * - If [error] is not `null`, the task is considered to have failed. In this case,
 * [getOrThrow] will throw the error.
 */
public final class Outcome {

    public final PromiseException error;

    public final ValueBox holder;

    /**
     * A null error means success, even when value is null.
     */
    public Outcome(Object value, PromiseException error) {
        this.error = error;
        // The value is boxed only on success, so getValue fails in requireNonNull whenever error
        // is set.
        this.holder = error == null ? new ValueBox(value) : null;
    }

    public Object getValue() {
        ValueBox holder = this.holder;
        requireNonNull(holder);
        return holder.value;
    }

    public boolean isFailure() {
        return error != null;
    }

    public Object getOrThrow() {
        if (isFailure()) {
            PromiseException error = this.error;
            requireNonNull(error);
            throw error;
        } else {
            return getValue();
        }
    }

    /**
     * Calls the `map` function to transform the result of a successful operation.
     * If the operation failed, calling this function short-circuits the transform
     * and propagates the exception value.
     */
    public Outcome flatMap(Function1 map) {
        PromiseException error = this.error;
        if (error == null) {
            Object value = getValue();
            // map must return an Outcome; its result is returned as is, not wrapped again.
            return (Outcome) map.invoke(value);
        } else {
            requireNonNull(error);
            // On failure map is never called; a new Outcome carries the same error and no value.
            return new Outcome(null, error);
        }
    }
}
