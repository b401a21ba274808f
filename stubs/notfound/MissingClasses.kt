// Stand-in for kotlin-reflect's NotFoundClasses: stands in a placeholder class for a class id that no
// module holds, given the type-parameter count of each nesting level.
package notfound

import descriptors.ClassModel

fun interface MissingClasses {
    fun findClassDescriptor(classId: String, parameterCounts: List<Int>): ClassModel
}
