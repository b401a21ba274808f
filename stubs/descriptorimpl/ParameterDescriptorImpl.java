// Stand-in for kotlin-reflect's value-parameter descriptor implementation: a parameter that
// records whether its declaration gives a default value.
package descriptorimpl;

import annotations.AnnotationList;
import annotations.Annotations;
import descriptors.ParameterDescriptor;
import java.util.Collections;
import types.KotlinType;

public class ParameterDescriptorImpl implements ParameterDescriptor {
    private final boolean declaresDefaultValue;
    public final int index;
    private final KotlinType type;
    private final Annotations annotations;

    public ParameterDescriptorImpl(boolean declaresDefaultValue) {
        this(0, null, new AnnotationList(Collections.emptyList(), 0), declaresDefaultValue);
    }

    public ParameterDescriptorImpl(Object containingDeclaration, ParameterDescriptor original, int index, Annotations annotations, Object name, KotlinType type, boolean declaresDefaultValue, boolean isCrossinline, boolean isNoinline, KotlinType varargElementType, Object source) {
        // Keeps only index, type, annotations and the default flag; kotlin-reflect's
        // ValueParameterDescriptorImpl also keeps the name, container, vararg element type and the
        // other arguments dropped here.
        this(index, type, annotations, declaresDefaultValue);
    }

    public ParameterDescriptorImpl(int index, KotlinType type, Annotations annotations, boolean declaresDefaultValue) {
        this.index = index;
        this.type = type;
        this.annotations = annotations;
        this.declaresDefaultValue = declaresDefaultValue;
    }

    @Override
    public boolean declaresDefaultValue() {
        return declaresDefaultValue;
    }

    @Override
    public KotlinType getType() {
        return type;
    }

    @Override
    public Annotations getAnnotations() {
        return annotations;
    }
}
