// Stands in for kotlin-reflect's JvmAnnotationNames: the names Java annotations are read by.
package javaload

import app.reflect.names.NameModel

object AnnotationNames {
    /** The member an annotation's single unnamed argument goes to. */
    @JvmField
    val DEFAULT_MEMBER_NAME: NameModel = NameModel.identifier("value")
}
