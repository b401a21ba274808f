// Stands in for kotlin-reflect's SourceElement.NO_SOURCE: the source of a declaration read from a class file.
package jg

object EmptySource
