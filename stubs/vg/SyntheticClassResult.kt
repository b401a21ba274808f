// Stands in for kotlin-reflect's KotlinClassLookupResult.SyntheticClass: a class file whose metadata is not a class.
package vg

import com.facebook.imagepipeline.nativecode.Lookup

object SyntheticClassResult : Lookup()
