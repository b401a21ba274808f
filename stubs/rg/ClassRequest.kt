// Stands in for kotlin-reflect's JavaClassFinder.Request: the class to find, with the outer class (mask 2) or the class file bytes (mask 4) already known.
package rg

import hh.ClassId

class ClassRequest(@JvmField val classId: ClassId, @JvmField val known: Any?, @JvmField val mask: Int)
