// Stands in for kotlin-reflect's ReflectAnnotationSource: the annotation an argument list came from.
package og;

public final class ReflectAnnotationSource {
    public final java.lang.annotation.Annotation annotation;

    public ReflectAnnotationSource(java.lang.annotation.Annotation annotation) {
        this.annotation = annotation;
    }
}
