// Stands in for kotlin-reflect's Annotations: the annotations of a declaration or type.
package app.reflect.annotations

typealias AnnotationsModel = annotations.Annotations
