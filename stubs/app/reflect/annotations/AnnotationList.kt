// Stands in for kotlin-reflect's AnnotationsImpl: annotations held in a list.
package app.reflect.annotations

typealias AnnotationList = annotations.AnnotationList
