// Stands in for kotlin-reflect's KotlinType: a named type, nullable or not, with its annotations.
package types;

import annotations.Annotated;
import annotations.Annotations;

public final class KotlinType implements Annotated {
    public final String name;
    public final boolean nullable;
    public final boolean functionType;
    private final Annotations annotations;

    public KotlinType(String name, boolean nullable, boolean functionType, Annotations annotations) {
        this.name = name;
        this.nullable = nullable;
        this.functionType = functionType;
        this.annotations = annotations;
    }

    @Override
    public Annotations getAnnotations() {
        return annotations;
    }

    public KotlinType withNullable(boolean nullable) {
        return new KotlinType(name, nullable, functionType, annotations);
    }
}
