// Stands in for kotlin-reflect's ClassId, as the class lookups name it.
package hh

typealias ClassKey = ClassId
