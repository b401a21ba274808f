// Stand-in for kotlin-reflect's value-parameter descriptor implementation: a parameter that
// records whether its declaration gives a default value.
package descriptorimpl;

import descriptors.ParameterDescriptor;

public class ParameterDescriptorImpl implements ParameterDescriptor {
    private final boolean declaresDefaultValue;

    public ParameterDescriptorImpl(boolean declaresDefaultValue) {
        this.declaresDefaultValue = declaresDefaultValue;
    }

    @Override
    public boolean declaresDefaultValue() {
        return declaresDefaultValue;
    }
}
