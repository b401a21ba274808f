// Stands in for kotlin-reflect's PossiblyExternalAnnotationDescriptor.
package javadescriptors;

public interface ExternalAnnotation {
    boolean isExternal();
}
