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
    public final Object context;
    public final Object additionalSupertype;

    public LazyJavaClass(Object containingDeclaration, List<JavaAnnotation> moduleAnnotations) {
        this.containingDeclaration = containingDeclaration;
        // The Java class and context stay null here, though kotlin-reflect's
        // LazyJavaClassDescriptor always takes both.
        this.jClass = null;
        this.context = null;
        this.additionalSupertype = null;
        this.extraAnnotations = LazyKt.lazyOf(moduleAnnotations);
    }

    public LazyJavaClass(ResolveContext context, Object containingDeclaration, JavaClassType jClass, Object outerClass) {
        this((Object) context, containingDeclaration, jClass, outerClass);
    }

    public LazyJavaClass(Object context, Object containingDeclaration, Object jClass, Object additionalSupertype) {
        this.containingDeclaration = containingDeclaration;
        this.jClass = jClass;
        this.context = context;
        this.additionalSupertype = additionalSupertype;
        this.extraAnnotations = LazyKt.lazyOf(Collections.<JavaAnnotation>emptyList());
    }

    public Object getJavaClass() {
        return jClass;
    }

    public Object containingDeclaration() {
        return containingDeclaration;
    }

    @Override
    public Object getContainingDeclaration() {
        return containingDeclaration;
    }
}
