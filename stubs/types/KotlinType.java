// Stands in for kotlin-reflect's KotlinType: a named type, nullable or not, with its annotations and type arguments.
package types;

import annotations.Annotated;
import annotations.Annotations;
import java.util.Collections;
import java.util.List;

public class KotlinType implements Annotated {
    private final String name;
    private final boolean nullable;
    private final boolean functionType;
    private final Annotations annotations;
    private final List<TypeProjection> arguments;

    public KotlinType(String name, boolean nullable, boolean functionType, Annotations annotations) {
        this(name, nullable, functionType, annotations, Collections.<TypeProjection>emptyList());
    }

    public KotlinType(String name, boolean nullable, boolean functionType, Annotations annotations, List<TypeProjection> arguments) {
        this.name = name;
        this.nullable = nullable;
        this.functionType = functionType;
        this.annotations = annotations;
        this.arguments = arguments;
    }

    /**
     * A WrappedType built here gets null name and annotations and no arguments in this stub;
     * kotlin-reflect's WrappedType takes them from its unwrapped type.
     */
    protected KotlinType() {
        this(null, false, false, null);
    }

    public String getName() {
        return name;
    }

    public boolean getNullable() {
        return nullable;
    }

    public boolean getFunctionType() {
        return functionType;
    }

    public List<TypeProjection> arguments() {
        return arguments;
    }

    @Override
    public Annotations getAnnotations() {
        return annotations;
    }

    public KotlinType withNullable(boolean nullable) {
        return new KotlinType(getName(), nullable, getFunctionType(), getAnnotations(), arguments());
    }
}
