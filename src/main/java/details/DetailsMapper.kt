/*
 * Copies into a LinkedHashMap, so the entry order of the given map is kept.
 */
package details

/**
 * Turns the details of a backend answer into the SDK's read-only copy.
 */
object DetailsMapper {
    @JvmStatic
    fun toDetails(details: Map<String, String>): Map<String, String> = LinkedHashMap(details)
}
