// Stands in for kotlin-reflect's DescriptorVisibility: the visibility a descriptor carries.
package visibility

class DescriptorVisibility(val delegate: Visibility) {
    override fun toString(): String = delegate.name
}
