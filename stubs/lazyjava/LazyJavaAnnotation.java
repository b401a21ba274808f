// Stands in for kotlin-reflect's LazyJavaAnnotationDescriptor: a Java annotation seen as a descriptor.
package lazyjava;

import annotations.AnnotationDescriptor;
import java.util.Collections;
import java.util.Map;
import javamodel.JavaAnnotation;
import names.FqName;
import names.Name;

public class LazyJavaAnnotation implements AnnotationDescriptor {
    private final Object context;
    private final JavaAnnotation javaAnnotation;
    public final boolean forceWarning;

    public LazyJavaAnnotation(Object context, JavaAnnotation javaAnnotation, boolean forceWarning) {
        this.context = context;
        this.javaAnnotation = javaAnnotation;
        this.forceWarning = forceWarning;
    }

    @Override
    public FqName getFqName() {
        return javaAnnotation.getFqName();
    }

    @Override
    public Map<Name, Object> getAllValueArguments() {
        // Always empty here; kotlin-reflect's descriptor resolves the Java annotation's arguments
        // into values.
        return Collections.emptyMap();
    }
}
