package app.reflect.lazyjava

import app.reflect.annotations.AnnotationsModel
import app.reflect.context.ResolutionContext
import java.lang.reflect.AnnotatedElement

/**
 * The annotations of a Java element, read when first iterated; a plain java.lang.reflect type
 * carries none.
 */
class LazyJavaAnnotationsModel(
    private val context: ResolutionContext,
    private val owner: Any?,
    private val areDeprecationsDisabled: Boolean,
) : AnnotationsModel {
    private val annotations by lazy { (owner as? AnnotatedElement)?.annotations?.toList() ?: emptyList() }

    override fun iterator(): Iterator<Any?> = annotations.iterator()
}
