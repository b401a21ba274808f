// Stands in for kotlin-reflect's Annotations: the annotations of a declaration.
package annotations;

public interface Annotations extends Iterable<AnnotationDescriptor> {
    boolean isEmpty();
}
