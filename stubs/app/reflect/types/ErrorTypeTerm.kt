// Stands in for kotlin-reflect's ErrorType: a type that could not be resolved, with the reason.
package app.reflect.types

import app.reflect.platform.AnnotationsHolder

class ErrorTypeTerm(val message: String, nullable: Boolean) :
    SimpleTypeTerm(AnnotationsHolder.empty, TypeHead("[Error type: $message]", null) { emptyList() }, emptyList(), nullable) {
    override fun makeNullableAs(nullable: Boolean): SimpleTypeTerm =
        if (nullable == isNullable) this else ErrorTypeTerm(message, nullable)
}
