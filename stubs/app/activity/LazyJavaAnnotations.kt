// Stands in for kotlin-reflect's LazyJavaAnnotationsKt: the annotations of a Java element.
package app.activity

import pg.FieldElement
import w4.ResolveContext

object LazyJavaAnnotations {
    @JvmStatic
    fun annotationsOf(context: ResolveContext, field: FieldElement): List<Annotation> = field.field.annotations.toList()
}
