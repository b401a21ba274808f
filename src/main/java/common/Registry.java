/*
 * Holds one shared, empty AnnotationList for code that needs an Annotations value with nothing in
 * it.
 */
package common;

import annotations.AnnotationList;
import annotations.Annotations;
import java.util.Collections;

/**
 * A stateless part that a holder keeps in a slot; also the home of the shared empty annotations.
 */
public class Registry {

    public static final Annotations emptyAnnotations = new AnnotationList(Collections.emptyList(), 0);
}
