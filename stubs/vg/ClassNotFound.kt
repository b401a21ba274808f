// Stands in for kotlin-reflect's KotlinClassLookupResult.NotFound.
package vg

import com.facebook.imagepipeline.nativecode.Lookup

object ClassNotFound : Lookup()
