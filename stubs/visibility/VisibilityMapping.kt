// Stands in for kotlin-reflect's DescriptorVisibilities.toDescriptorVisibility: one descriptor
// visibility for each visibility.
package visibility

object VisibilityMapping {
    private val visibilities = HashMap<Visibility, DescriptorVisibility>()

    @JvmStatic
    fun toDescriptorVisibility(visibility: Visibility): DescriptorVisibility = synchronized(visibilities) {
        // Any visibility gets a new descriptor visibility on its first request, while
        // kotlin-reflect maps only the visibilities it knows and throws for others.
        visibilities.getOrPut(visibility) { DescriptorVisibility(visibility) }
    }
}
