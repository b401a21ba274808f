// Stands in for kotlin-reflect's AnnotationsImpl: annotations held in a list.
package app.reflect.annotations

class AnnotationList(private val annotations: List<*>, private val kind: Int) : AnnotationsModel {
    override fun iterator(): Iterator<Any?> = annotations.iterator()
}
