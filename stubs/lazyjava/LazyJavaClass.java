// Stands in for kotlin-reflect's LazyJavaClassDescriptor, with the annotations of its module.
package lazyjava;

import descriptors.ClassifierDescriptor;
import w4.ResolveContext;
import yg.JavaClassType;
import java.util.Collections;
import java.util.List;
import javamodel.JavaAnnotation;
import kotlin.Lazy;
import kotlin.LazyKt;

public class LazyJavaClass implements ClassifierDescriptor {
    public final Lazy<List<JavaAnnotation>> extraAnnotations;
    private final Object containingDeclaration;
    public final Object jClass;

    public LazyJavaClass(Object containingDeclaration, List<JavaAnnotation> moduleAnnotations) {
        this.containingDeclaration = containingDeclaration;
        this.jClass = null;
        this.extraAnnotations = LazyKt.lazyOf(moduleAnnotations);
    }

    public LazyJavaClass(ResolveContext context, Object containingDeclaration, JavaClassType jClass, Object outerClass) {
        this.containingDeclaration = containingDeclaration;
        this.jClass = jClass;
        this.extraAnnotations = LazyKt.lazyOf(Collections.<JavaAnnotation>emptyList());
    }

    @Override
    public Object getContainingDeclaration() {
        return containingDeclaration;
    }
}
