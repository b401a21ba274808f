// Stand-in for kotlin-reflect's value-parameter descriptor (its descriptor model is not served
// under these names).
package descriptors;

import annotations.TypeContainer;
import types.KotlinType;

public interface ParameterDescriptor extends TypeContainer {
    boolean declaresDefaultValue();

    KotlinType getType();
}
