/*
 * Checks PaymentHub's conversion of reflected Java types into Kotlin types over a module that
 * holds only built-ins. One PaymentHub, built from storage and the module, supplies descriptors
 * for classes that cannot be found and is passed into the reflection types model. A second
 * PaymentHub, built from the resolution context and an empty type-parameter resolver, does the
 * transformation. The fields of Samples supply generic Java types, and kotlinType renders each
 * result as text for comparison.
 */
package app.pay

import app.reflect.builtins.BuiltInsModel
import app.reflect.builtins.ReflectionTypesModel
import app.reflect.context.ResolutionContext
import app.reflect.descriptors.ModuleModel
import app.reflect.lazyjava.ClassResolution
import app.reflect.lazyjava.JavaComponents
import app.reflect.lazyjava.ModuleClassResolver
import app.reflect.lazyjava.TypeParameterResolverModel
import app.reflect.names.ClassIdModel
import app.reflect.names.FqNameModel
import app.reflect.names.NameModel
import app.reflect.runtime.ReflectTypes
import app.reflect.storage.LockedStorageManager
import app.reflect.typeresolve.TypeResolveUtils
import java.lang.reflect.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PaymentHubTypesTest {
    private val storage = LockedStorageManager("test")
    private val module = ModuleModel(BuiltInsModel())
    private val notFoundClasses = PaymentHub(storage, module)
    private val resolver = PaymentHub(
        ResolutionContext(
            JavaComponents(ReflectionTypesModel(emptyList(), notFoundClasses), ClassResolution(ModuleClassResolver(module))),
            module,
            storage,
        ),
        TypeParameterResolverModel(emptyMap()),
    )

    /**
     * The fields exist only for their generic types, which field reads reflectively.
     */
    @Suppress("unused")
    private class Samples(
        val strings: List<String>,
        val sink: MutableList<in String>,
        val sinkByName: MutableMap<String, in String>,
        val ints: IntArray,
        val type: Class<*>,
    )

    private fun field(name: String): Type = Samples::class.java.getDeclaredField(name).genericType

    /**
     * Wraps a reflected Java type and transforms it with fixed attributes; only the
     * annotation-parameter flag varies between calls.
     */
    private fun kotlinType(type: Type, forAnnotationParameter: Boolean = false) =
        resolver.transformJavaType(ReflectTypes.of(type), TypeResolveUtils.attributes(2, forAnnotationParameter, null, 2)).toString()

    @Test
    fun javaTypesBecomeFlexibleKotlinTypes() {
        // Plain Java types become flexible ranges from non-null to nullable. A List field becomes
        // MutableList..List, use-site variance keeps MutableList at both ends, and void maps to
        // Unit.
        val string = "(kotlin.String..kotlin.String?)"
        assertEquals(string, kotlinType(String::class.java))
        assertEquals(
            "(kotlin.collections.MutableList<$string>..kotlin.collections.List<$string>?)",
            kotlinType(field("strings")),
        )
        assertEquals(
            "(kotlin.collections.MutableList<in $string>..kotlin.collections.MutableList<in $string>?)",
            kotlinType(field("sink")),
        )
        assertEquals(
            "(kotlin.collections.MutableMap<$string, in $string>..kotlin.collections.MutableMap<$string, in $string>?)",
            kotlinType(field("sinkByName")),
        )
        assertEquals("(kotlin.IntArray..kotlin.IntArray?)", kotlinType(field("ints")))
        assertEquals("kotlin.Unit", kotlinType(Void.TYPE))
    }

    @Test
    fun rawTypesAreErasedToTheirBounds() {
        // A raw List erases its argument to Any? at the lower bound and to a star projection at
        // the upper bound.
        assertEquals(
            "raw (kotlin.collections.MutableList<kotlin.Any?>..kotlin.collections.List<*>?)",
            kotlinType(java.util.List::class.java),
        )
    }

    @Test
    fun missingClassesAreMadeOnceEach() {
        val classId = ClassIdModel(FqNameModel("gone"), NameModel.identifier("Gone"))
        // A missing class gets numbered type parameters T0 and T1 for the count 2, and a second
        // lookup with the same id and counts returns the same instance.
        val gone = notFoundClasses.findClassDescriptor(classId, listOf(2))
        assertEquals(listOf("T0", "T1"), gone.classHead().parameters.map { it.name.asString() })
        assertSame(gone, notFoundClasses.findClassDescriptor(classId, listOf(2)))
        // java.lang.Class in an annotation argument is KClass, which this module lacks.
        assertEquals("kotlin.reflect.KClass<*>", kotlinType(field("type"), forAnnotationParameter = true))
    }
}
