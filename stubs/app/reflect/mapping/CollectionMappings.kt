// Stands in for kotlin-reflect's JavaToKotlinClassMap.readOnlyToMutable: each read-only collection and its mutable twin.
package app.reflect.mapping

import app.reflect.names.FqNameModel

object CollectionMappings {
    /**
     * Unlike kotlin-reflect, this leaves out Iterator, ListIterator and Map.Entry.
     */
    @JvmField
    val byFqName: Map<FqNameModel, FqNameModel> = listOf(
        "Iterable", "Collection", "List", "Set", "Map",
    ).associate { FqNameModel("kotlin.collections.$it") to FqNameModel("kotlin.collections.Mutable$it") }
}
