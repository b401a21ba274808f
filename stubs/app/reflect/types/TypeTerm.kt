// Stands in for kotlin-reflect's KotlinType.
package app.reflect.types

import app.reflect.annotations.AnnotationsModel

abstract class TypeTerm {
    abstract val annotations: AnnotationsModel
}
