// Stands in for kotlin-reflect's Modality: whether a class or member can be overridden.
package descriptors

enum class Modality {
    FINAL,
    SEALED,
    OPEN,
    ABSTRACT,
}
