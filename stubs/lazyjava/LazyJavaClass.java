// Stands in for kotlin-reflect's LazyJavaClassDescriptor, with the annotations of its module.
package lazyjava;

import descriptors.ClassifierDescriptor;
import java.util.List;
import javamodel.JavaAnnotation;
import kotlin.Lazy;
import kotlin.LazyKt;

public class LazyJavaClass implements ClassifierDescriptor {
    public final Lazy<List<JavaAnnotation>> extraAnnotations;
    private final Object containingDeclaration;

    public LazyJavaClass(Object containingDeclaration, List<JavaAnnotation> moduleAnnotations) {
        this.containingDeclaration = containingDeclaration;
        this.extraAnnotations = LazyKt.lazyOf(moduleAnnotations);
    }

    @Override
    public Object getContainingDeclaration() {
        return containingDeclaration;
    }
}
