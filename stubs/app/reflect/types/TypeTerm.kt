// Stands in for kotlin-reflect's KotlinType.
package app.reflect.types

import annotations.Annotations

abstract class TypeTerm : types.KotlinType() {
    abstract override fun getAnnotations(): Annotations
}
