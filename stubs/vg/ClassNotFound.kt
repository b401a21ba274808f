// Stands in for kotlin-reflect's KotlinClassLookupResult.NotFound.
package vg

import com.facebook.imagepipeline.nativecode.b_2

object ClassNotFound : b_2()
