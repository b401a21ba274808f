// Stands in for kotlin-reflect's JavaTypeQualifiersByElementType: the default nullability of each
// element type that qualifier-default annotations set for the declarations they enclose.
package javaload

import annotations.Annotations

class TypeQualifiers(@JvmField val nullabilityByElementType: Map<String, String>) {
    companion object {
        private val ALL_ELEMENT_TYPES = listOf("METHOD_RETURN_TYPE", "VALUE_PARAMETER", "FIELD", "TYPE_USE")

        /** What each built-in qualifier-default annotation sets, by its qualified name. */
        private val BUILT_IN_DEFAULTS = mapOf(
            "javax.annotation.ParametersAreNullableByDefault" to mapOf("VALUE_PARAMETER" to "NULLABLE"),
            "javax.annotation.ParametersAreNonnullByDefault" to mapOf("VALUE_PARAMETER" to "NOT_NULL"),
            "org.jspecify.annotations.NullMarked" to ALL_ELEMENT_TYPES.associateWith { "NOT_NULL" },
            "org.jspecify.annotations.NullUnmarked" to ALL_ELEMENT_TYPES.associateWith { "FORCE_FLEXIBILITY" },
        )

        /**
         * The defaults in force inside a declaration with these annotations: the enclosing ones with
         * those the annotations set laid over them, or the enclosing ones when they set none.
         */
        @JvmStatic
        fun computeNew(enclosing: TypeQualifiers?, annotations: Annotations): TypeQualifiers? {
            // Only these four names count here; kotlin-reflect also resolves annotations marked
            // with TypeQualifierDefault and honours JSR-305 settings that can switch them off.
            val added = annotations.mapNotNull { BUILT_IN_DEFAULTS[it.fqName.asString()] }
            if (added.isEmpty()) return enclosing
            val merged = HashMap(enclosing?.nullabilityByElementType ?: emptyMap())
            added.forEach { merged.putAll(it) }
            return TypeQualifiers(merged)
        }
    }
}
