/*
 * Exercises AndroidUtils under Robolectric in three areas. It covers an animator listener that
 * hands back the animated view when the animation ends, and dp and pixel conversions including the
 * toolbar height. It also covers turning Java classes and runtime annotations into ClassId values
 * and visitor calls. Annotation data is read from Annotated by reflection, so both annotation
 * classes keep runtime retention.
 */
package utils

import ah.AnnotationArgumentVisitor
import ah.AnnotationArrayArgumentVisitor
import ah.AnnotationVisitor
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import hh.ClassId
import hh.FqName
import hh.Name
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Retention(AnnotationRetention.RUNTIME)
annotation class Inner(val value: String)

/**
 * Holds one argument of each kind the visitors tell apart: a primitive, a class literal, an enum,
 * a nested annotation, and arrays of enums, class literals, annotations and strings.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Marked(
    val count: Int,
    val type: kotlin.reflect.KClass<*>,
    val unit: java.util.concurrent.TimeUnit,
    val inner: Inner,
    val units: Array<java.util.concurrent.TimeUnit>,
    val types: Array<kotlin.reflect.KClass<*>>,
    val inners: Array<Inner>,
    val labels: Array<String>
)

@Marked(7, String::class, java.util.concurrent.TimeUnit.SECONDS, Inner("i"), [java.util.concurrent.TimeUnit.DAYS],
    [IntArray::class], [Inner("j")], ["x"])
class Annotated

@RunWith(RobolectricTestRunner::class)
class AndroidUtilsTest {
    private fun id(name: String) = ClassId.topLevel(FqName(name))

    @Test
    fun animatorListenerHearsTheEnd() {
        val view = View(RuntimeEnvironment.getApplication())
        var ended: View? = null
        // The listener is an anonymous AndroidUtils subclass, and its onEnd receives the view the
        // animation ran on.
        ViewCompat.animate(view).alpha(0f).setDuration(100).setListener(object : AndroidUtils() {
            override fun onEnd(view: View) {
                ended = view
            }
        }).start()

        // Animation frames run on the main looper, which the test must advance; one second is well
        // past the 100 ms duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertSame(view, ended)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun convertsDpAndPixelsAndMeasuresTheToolbar() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // xxhdpi gives density 3, so 56 dp becomes 168 px and 2f dp becomes 6f px, while pxToDp
        // divides 6f back to 2f.
        assertEquals(168, AndroidUtils.dpToPixels(activity, 56))
        // A negative input comes back unchanged, not scaled to -9.
        assertEquals(-3, AndroidUtils.dpToPixels(activity, -3))
        assertEquals(6f, AndroidUtils.dpToPx(activity, 2f))
        assertEquals(2f, AndroidUtils.pxToDp(activity, 6f))

        // The shared static field is set to -1 before measuring, so no value left by another test
        // is used. The toolbar then measures 168 px, which is 56 dp at density 3.
        AndroidUtils.actionBarSize = -1
        assertEquals(168, AndroidUtils.getActionBarSize(activity))
        assertEquals(56, AndroidUtils.getActionBarSizeDp(activity))
    }

    @Test
    fun convertsClassLiterals() {
        // Arrays unwrap to their element class, with the nesting depth as the count, and Java's
        // String maps to kotlin.String.
        assertEquals(mh.ClassLiteralValue(id("kotlin.String"), 2), AndroidUtils.toClassId(Array<Array<String>>::class.java))
        // A primitive array is a class of its own, so this depth is 1, not 2.
        assertEquals(mh.ClassLiteralValue(id("kotlin.IntArray"), 1), AndroidUtils.toClassId(Array<IntArray>::class.java))
        assertEquals(mh.ClassLiteralValue(id("kotlin.Int"), 0), AndroidUtils.toClassId(Int::class.javaPrimitiveType!!))
        assertEquals(mh.ClassLiteralValue(id("kotlin.Unit"), 0), AndroidUtils.toClassId(Void.TYPE))
        assertEquals(mh.ClassLiteralValue(id("utils.Annotated"), 0), AndroidUtils.toClassId(Annotated::class.java))
    }

    @Test
    fun loadsClassAnnotationsIntoVisitors() {
        val calls = mutableListOf<String>()
        // Each nested visitor extends the prefix: a nested annotation adds .name and an annotation
        // inside an array adds .name[], so every recorded line shows its path.
        fun argumentVisitor(prefix: String): AnnotationArgumentVisitor = object : AnnotationArgumentVisitor {
            override fun visitEnd() { calls += "$prefix end" }
            override fun visitClassLiteral(name: Name, value: mh.ClassLiteralValue) { calls += "$prefix $name=$value" }
            override fun visit(value: Any, name: Name) { calls += "$prefix $name=$value" }
            override fun visitAnnotation(classId: ClassId, name: Name): AnnotationArgumentVisitor = argumentVisitor("$prefix.$name")
            override fun visitEnum(name: Name, enumClassId: ClassId, enumEntryName: Name) { calls += "$prefix $name=$enumClassId.$enumEntryName" }
            override fun visitArray(name: Name): AnnotationArrayArgumentVisitor = object : AnnotationArrayArgumentVisitor {
                override fun visitEnd() { calls += "$prefix $name end" }
                override fun visit(value: Any?) { calls += "$prefix $name+$value" }
                override fun visitAnnotation(classId: ClassId): AnnotationArgumentVisitor = argumentVisitor("$prefix.$name[]")
                override fun visitEnum(enumClassId: ClassId, enumEntryName: Name) { calls += "$prefix $name+$enumEntryName" }
                override fun visitClassLiteral(value: mh.ClassLiteralValue) { calls += "$prefix $name+$value" }
            }
        }
        AndroidUtils.loadClassAnnotations(Annotated::class.java, object : AnnotationVisitor {
            override fun visitEnd() { calls += "done" }
            // Only Marked gets a visitor; returning null skips any other annotation the class
            // carries.
            override fun visitAnnotation(classId: ClassId, source: og.ReflectAnnotationSource): AnnotationArgumentVisitor? =
                if (classId == id("utils.Marked")) argumentVisitor("@") else null
        })

        // Both lists are sorted because reflection does not fix the order of annotation members.
        assertEquals(
            listOf(
                "@ count=7", "@ type=kotlin/String[0]", "@ unit=java/util/concurrent/TimeUnit.SECONDS",
                "@.inner value=i", "@.inner end", "@ units+DAYS", "@ units end", "@ types+kotlin/IntArray[0]",
                "@ types end", "@.inners[] value=j", "@.inners[] end", "@ inners end", "@ labels+x", "@ labels end",
                "@ end", "done"
            ).sorted(),
            calls.sorted()
        )
        // The annotation's own end and the outer visitor's end must still be the last two calls.
        assertEquals(listOf("@ end", "done"), calls.takeLast(2))
    }
}
