// Stands in for kotlin-reflect's Annotations.Companion.
package app.reflect.platform

import app.reflect.annotations.AnnotationList
import app.reflect.annotations.AnnotationsModel

object AnnotationsHolder {
    @JvmField
    val empty: AnnotationsModel = AnnotationList(emptyList(), 0)
}
