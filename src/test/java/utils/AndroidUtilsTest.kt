package utils

import ah.t_2
import ah.u_2
import ah.v_2
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import hh.FqName
import hh.b_2
import hh.f_2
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
    private fun id(name: String) = b_2.l(FqName(name))

    @Test
    fun animatorListenerHearsTheEnd() {
        val view = View(RuntimeEnvironment.getApplication())
        var ended: View? = null
        ViewCompat.animate(view).alpha(0f).setDuration(100).setListener(object : AndroidUtils() {
            override fun onEnd(view: View) {
                ended = view
            }
        }).start()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertSame(view, ended)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun convertsDpAndPixelsAndMeasuresTheToolbar() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertEquals(168, AndroidUtils.dpToPixels(activity, 56))
        assertEquals(-3, AndroidUtils.dpToPixels(activity, -3))
        assertEquals(6f, AndroidUtils.dpToPx(activity, 2f))
        assertEquals(2f, AndroidUtils.pxToDp(activity, 6f))

        AndroidUtils.actionBarSize = -1
        assertEquals(168, AndroidUtils.getActionBarSize(activity))
        assertEquals(56, AndroidUtils.getActionBarSizeDp(activity))
    }

    @Test
    fun convertsClassLiterals() {
        assertEquals(mh.f_2(id("kotlin.String"), 2), AndroidUtils.toClassId(Array<Array<String>>::class.java))
        assertEquals(mh.f_2(id("kotlin.IntArray"), 1), AndroidUtils.toClassId(Array<IntArray>::class.java))
        assertEquals(mh.f_2(id("kotlin.Int"), 0), AndroidUtils.toClassId(Int::class.javaPrimitiveType!!))
        assertEquals(mh.f_2(id("kotlin.Unit"), 0), AndroidUtils.toClassId(Void.TYPE))
        assertEquals(mh.f_2(id("utils.Annotated"), 0), AndroidUtils.toClassId(Annotated::class.java))
    }

    @Test
    fun loadsClassAnnotationsIntoVisitors() {
        val calls = mutableListOf<String>()
        fun argumentVisitor(prefix: String): t_2 = object : t_2 {
            override fun a() { calls += "$prefix end" }
            override fun b(name: f_2, value: mh.f_2) { calls += "$prefix $name=$value" }
            override fun c(value: Any, name: f_2) { calls += "$prefix $name=$value" }
            override fun d(classId: b_2, name: f_2): t_2 = argumentVisitor("$prefix.$name")
            override fun e(name: f_2, enumClassId: b_2, enumEntryName: f_2) { calls += "$prefix $name=$enumClassId.$enumEntryName" }
            override fun f(name: f_2): u_2 = object : u_2 {
                override fun a() { calls += "$prefix $name end" }
                override fun b(value: Any?) { calls += "$prefix $name+$value" }
                override fun c(classId: b_2): t_2 = argumentVisitor("$prefix.$name[]")
                override fun d(enumClassId: b_2, enumEntryName: f_2) { calls += "$prefix $name+$enumEntryName" }
                override fun e(value: mh.f_2) { calls += "$prefix $name+$value" }
            }
        }
        AndroidUtils.loadClassAnnotations(Annotated::class.java, object : v_2 {
            override fun a() { calls += "done" }
            override fun b(classId: b_2, source: og.a_2): t_2? =
                if (classId == id("utils.Marked")) argumentVisitor("@") else null
        })

        assertEquals(
            listOf(
                "@ count=7", "@ type=kotlin/String[0]", "@ unit=java/util/concurrent/TimeUnit.SECONDS",
                "@.inner value=i", "@.inner end", "@ units+DAYS", "@ units end", "@ types+kotlin/IntArray[0]",
                "@ types end", "@.inners[] value=j", "@.inners[] end", "@ inners end", "@ labels+x", "@ labels end",
                "@ end", "done"
            ).sorted(),
            calls.sorted()
        )
        assertEquals(listOf("@ end", "done"), calls.takeLast(2))
    }
}
