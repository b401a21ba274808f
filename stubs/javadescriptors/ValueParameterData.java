// Stands in for kotlin-reflect's ValueParameterData: an enhanced parameter type and its default flag.
package javadescriptors;

import types.KotlinType;

public final class ValueParameterData {
    public final KotlinType type;
    public final boolean hasDefaultValue;

    public ValueParameterData(KotlinType type, boolean hasDefaultValue) {
        this.type = type;
        this.hasDefaultValue = hasDefaultValue;
    }
}
