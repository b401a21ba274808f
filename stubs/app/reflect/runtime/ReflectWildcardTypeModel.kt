// Stands in for kotlin-reflect's ReflectJavaWildcardType: `?`, `? extends B` or `? super B`.
package app.reflect.runtime

import app.reflect.javamodel.JavaTypeModel
import app.reflect.javamodel.JavaWildcardTypeModel
import java.lang.reflect.WildcardType

class ReflectWildcardTypeModel(val reflectType: WildcardType) : JavaWildcardTypeModel {
    /** The declared bound, or null for `?` and `? extends Object`. */
    fun bound(): JavaTypeModel? {
        // Several bounds give null here; kotlin-reflect throws UnsupportedOperationException.
        val lower = reflectType.lowerBounds.singleOrNull()
        if (lower != null) {
            return ReflectTypes.of(lower)
        }
        val upper = reflectType.upperBounds.singleOrNull()
        return if (upper != null && upper != Any::class.java) ReflectTypes.of(upper) else null
    }
}
