// Stands in for kotlin-reflect's KotlinClassFinder.Result.KotlinClass: a class file that was found.
package ah

class BinaryClassFound(@JvmField val binaryClass: Any)
