/*
 * Reads the owner's runtime annotations only on the first isEmpty or iterator call and keeps them
 * as a list of LazyJavaAnnotation, each built from its annotation class's name. An owner that is
 * neither an AnnotatedElement nor a ReflectValueParameterModel, null included, gives an empty
 * list.
 */
package app.reflect.lazyjava

import annotations.AnnotationDescriptor
import annotations.Annotations
import app.reflect.context.ResolutionContext
import app.reflect.runtime.ReflectValueParameterModel
import java.lang.reflect.AnnotatedElement
import javamodel.JavaAnnotation
import lazyjava.LazyJavaAnnotation
import names.FqName

/**
 * The annotations of a Java element, read when first iterated; a plain java.lang.reflect type
 * carries none.
 */
class LazyJavaAnnotationsModel(
    private val context: ResolutionContext,
    private val owner: Any?,
    private val areDeprecationsDisabled: Boolean,
) : Annotations {
    private val annotations: MutableList<AnnotationDescriptor> by lazy {
        ((owner as? AnnotatedElement)?.annotations ?: (owner as? ReflectValueParameterModel)?.annotations).orEmpty().mapTo(ArrayList()) { annotation ->
            LazyJavaAnnotation(context, JavaAnnotation { FqName(annotation.annotationClass.java.name) }, areDeprecationsDisabled)
        }
    }

    override fun isEmpty(): Boolean = annotations.isEmpty()

    /**
     * The iterator runs over the cached mutable list, so a removal through it changes what later
     * calls see.
     */
    override fun iterator(): MutableIterator<AnnotationDescriptor> = annotations.iterator()
}
