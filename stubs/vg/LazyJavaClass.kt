// Stands in for kotlin-reflect's LazyJavaClassDescriptor, as the class lookups name it.
package vg

typealias LazyJavaClass = lazyjava.LazyJavaClass
