// Stands in for kotlin-reflect's JavaToKotlinClassMapper: Java classes seen as Kotlin built-in classes.
package app.reflect.platform

import app.reflect.builtins.BuiltInsModel
import app.reflect.descriptors.ClassModel
import app.reflect.mapping.CollectionMappings
import app.reflect.names.FqNameModel

class JavaToKotlinMapper private constructor() {
    companion object {
        @JvmField
        val instance = JavaToKotlinMapper()

        /**
         * kotlin-reflect's table is far larger: boxed primitives like java.lang.Integer,
         * Throwable, Enum and Iterator also map there, but they give null here.
         */
        private val JAVA_TO_KOTLIN: Map<String, String> = mapOf(
            "java.lang.Object" to "kotlin.Any",
            "java.lang.String" to "kotlin.String",
            "java.lang.CharSequence" to "kotlin.CharSequence",
            "java.lang.Number" to "kotlin.Number",
            "java.lang.Comparable" to "kotlin.Comparable",
            "java.lang.Iterable" to "kotlin.collections.Iterable",
            "java.util.Collection" to "kotlin.collections.Collection",
            "java.util.List" to "kotlin.collections.List",
            "java.util.Set" to "kotlin.collections.Set",
            "java.util.Map" to "kotlin.collections.Map",
        )

        /** The Kotlin class a Java class is seen as, or null for a class that maps to none. */
        @JvmStatic
        fun mapJavaToKotlin(mapper: JavaToKotlinMapper, fqName: FqNameModel?, builtIns: BuiltInsModel): ClassModel? {
            val kotlinName = JAVA_TO_KOTLIN[fqName?.asString()] ?: return null
            return builtIns.classByFqName(FqNameModel(kotlinName))
        }

        /** The mutable twin of a read-only collection class. */
        @JvmStatic
        fun toReadOnly(readOnly: ClassModel): ClassModel {
            val mutableName = CollectionMappings.byFqName[readOnly.fqName]
                ?: throw IllegalArgumentException("Given class $readOnly is not a read-only collection")
            return readOnly.builtIns.classByFqName(mutableName)
        }
    }
}
