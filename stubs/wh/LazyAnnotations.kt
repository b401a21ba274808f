// Stands in for kotlin-reflect's DeserializedAnnotations: annotations read once, on first use, from the class metadata.
package wh

import annotations.AnnotationDescriptor
import annotations.Annotations
import app.reflect.storage.StorageManager

class LazyAnnotations(storage: StorageManager, compute: Function0<Any?>) : Annotations {
    private val annotations = storage.createLazyValue(compute)

    override fun isEmpty(): Boolean = !iterator().hasNext()

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): MutableIterator<AnnotationDescriptor> = (annotations.invoke() as List<AnnotationDescriptor>).toMutableList().iterator()
}
