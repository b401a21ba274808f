/*
 * Checks kind on each call; kind 10 and all other kinds cast value to different types, so a
 * mismatched kind fails with ClassCastException.
 */
package callbacks;

import descriptorimpl.ParameterDescriptorImpl;
import descriptors.CallableMemberDescriptor;
import kotlin.jvm.functions.Function1;
import net.norsarix.PromiseException;
import net.norsarix.PromiseUtils;

/**
 * Kind 26 reads, from a member, the type of the parameter at the captured parameter's index.
 * Kind 10 turns a failed backend call into a failed task carrying a PromiseException.
 */
public class Callback<P, R> implements Function1<P, R> {
    private final Object capture;
    private final int kind;

    public Callback(Object capture, int kind) {
        this.capture = capture;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public R invoke(P value) {
        if (kind == 10) {
            Throwable error = (Throwable) value;
            // An error that already is a PromiseException is passed on unchanged; any other error
            // is wrapped with its message and kept as the cause.
            return (R) PromiseUtils.failed(error instanceof PromiseException
                    ? (PromiseException) error : new PromiseException(error.getMessage(), error));
        }
        // Every kind other than 10 takes this path, not only 26. An index of 1 picks the member's
        // second value parameter.
        int index = ((ParameterDescriptorImpl) capture).index;
        return (R) ((CallableMemberDescriptor) value).getValueParameters().get(index).getType();
    }
}
