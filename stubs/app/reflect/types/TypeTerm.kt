// Stands in for kotlin-reflect's KotlinType.
package app.reflect.types

import app.reflect.annotations.AnnotationsModel

abstract class TypeTerm : types.KotlinType() {
    abstract override fun getAnnotations(): AnnotationsModel
}
