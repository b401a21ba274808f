// Stand-in for kotlin-reflect's LazyJavaStaticClassScope lookup: the classes of a Java package by
// simple name.
package javapackages

import descriptors.ClassModel
import javamodel.JavaClassElement
import names.SimpleName

class JavaClassScope(private val classes: Map<SimpleName, ClassModel>) {
    fun findClassifier(name: SimpleName, javaClass: JavaClassElement): ClassModel? = classes[name]
}
