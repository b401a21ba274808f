// Stands in for kotlin-reflect's Annotations.Companion.
package app.reflect.platform

import annotations.AnnotationList
import annotations.Annotations

object AnnotationsHolder {
    @JvmField
    val empty: Annotations = AnnotationList(emptyList(), 0)
}
