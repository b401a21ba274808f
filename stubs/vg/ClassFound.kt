// Stands in for kotlin-reflect's KotlinClassLookupResult.Found: a class deserialized from its Kotlin metadata.
package vg

import com.facebook.imagepipeline.nativecode.Lookup

class ClassFound(@JvmField val descriptor: Any) : Lookup()
