// Stands in for kotlin-reflect's NoLookupLocation.
package app.reflect.incremental

enum class LookupLocation {
    FROM_REFLECTION,
}
