// Stands in for kotlin-reflect's Annotated.
package annotations;

public interface Annotated {
    Annotations getAnnotations();
}
