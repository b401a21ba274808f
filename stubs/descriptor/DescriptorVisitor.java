// Stand-in for kotlin-reflect's visitor that turns member descriptors of a container into callables.
package descriptor;

import model.DescriptorInfo;

public abstract class DescriptorVisitor {
    public final DescriptorSource container;

    public DescriptorVisitor(DescriptorSource container) {
        this.container = container;
    }

    public abstract Object visitConstructorDescriptor(DescriptorInfo descriptor, Object data);
}
