package callbacks;

import descriptorimpl.ParameterDescriptorImpl;
import descriptors.CallableMemberDescriptor;
import kotlin.jvm.functions.Function1;

/**
 * Kind 26 reads, from a member, the type of the parameter at the captured parameter's index.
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
        int index = ((ParameterDescriptorImpl) capture).index;
        return (R) ((CallableMemberDescriptor) value).getValueParameters().get(index).getType();
    }
}
