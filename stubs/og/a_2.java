// Stands in for kotlin-reflect's ReflectAnnotationSource: the annotation an argument list came from.
package og;

public final class a_2 {
    public final java.lang.annotation.Annotation annotation;

    public a_2(java.lang.annotation.Annotation annotation) {
        this.annotation = annotation;
    }
}
