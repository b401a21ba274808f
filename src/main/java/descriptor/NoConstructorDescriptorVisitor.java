/*
 * Descriptor visitor built on DescriptorVisitor whose constructor visit always fails, so a
 * constructor descriptor reaching it is treated as an error.
 */
package descriptor;

import app.activity.NullChecks;
import model.DescriptorInfo;

public final class NoConstructorDescriptorVisitor extends DescriptorVisitor {
    public NoConstructorDescriptorVisitor(DescriptorSource descriptorSource) {
        super(descriptorSource);
    }

    @Override
    public final Object visitConstructorDescriptor(DescriptorInfo descriptorInfo, Object data) {
        NullChecks.checkNotNullParameter(descriptorInfo, "descriptor");
        // The message joins the fixed text and the descriptor.
        throw new IllegalStateException(NullChecks.withPrefix(descriptorInfo, "No constructors should appear here: "));
    }
}
