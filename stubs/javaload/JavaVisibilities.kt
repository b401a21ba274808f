// Stands in for kotlin-reflect's JavaDescriptorVisibilities: the descriptor visibilities only Java has.
package javaload

import visibility.DescriptorVisibility
import visibility.Visibilities
import visibility.VisibilityMapping

object JavaVisibilities {
    @JvmField
    val PACKAGE_VISIBILITY: DescriptorVisibility = VisibilityMapping.toDescriptorVisibility(Visibilities.PACKAGE)

    @JvmField
    val PROTECTED_STATIC_VISIBILITY: DescriptorVisibility =
        VisibilityMapping.toDescriptorVisibility(Visibilities.PROTECTED_STATIC)

    @JvmField
    val PROTECTED_AND_PACKAGE: DescriptorVisibility =
        VisibilityMapping.toDescriptorVisibility(Visibilities.PROTECTED_AND_PACKAGE)
}
