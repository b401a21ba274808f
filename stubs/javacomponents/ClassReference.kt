// Stands in for kotlin-reflect's JavaAnnotationDescriptor: an annotation of a Java element, known by
// the fully qualified name of its class.
package javacomponents

import app.reflect.names.FqNameModel

class ClassReference(@JvmField val fqName: FqNameModel) {
    override fun toString(): String = "@" + fqName.asString()
}
