/*
 * Covers ActivityNavHelper, whose constructor arguments, often led by a number, decide which of
 * several unrelated jobs an instance does. These range from styling the activity window and views
 * to HTML traversal, signature tables, annotation decoding and class lookup. Each test builds the
 * helper for one job and checks its visible effect on the window, views, or the objects it
 * returns. One Robolectric activity and its window are shared within a test, and bars reads the
 * window's current insets-controller state.
 */
package navigation

import accounts.LoginAppFinder
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Looper
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.UncheckedFailure
import app.navigation.ActivityNavHelper
import appset.AppSetIdListener
import callbacks.DrawableCallback
import com.facebook.react.uimanager.SystemBars
import components.ComponentController
import constants.ErrorConstant
import constants.IntConstant
import constants.StringConstant
import controllers.ScreenController
import deserialization.TypedArrayConstant
import descriptorimpl.FunctionModelImpl
import descriptorimpl.VariableDescriptorImpl
import descriptors.ClassModel
import descriptors.ClassifierScope
import descriptors.ModuleModel
import html.HtmlNode
import html.HtmlOutputSettings
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import javapackages.JavaClassScope
import javapackages.JavaPackageFragment
import javapackages.PackageScopes
import login.BrowserLoginStrategy
import login.FallbackLoginStrategy
import login.SdkLoginStrategy
import metadata.ProtoAnnotation
import metadata.ProtoArgument
import metadata.ProtoValue
import metadata.ProtoValueType
import names.SimpleName
import notfound.MissingClasses
import options.BackButtonOptions
import options.ButtonOptions
import options.ScreenOptions
import org.json.JSONObject
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import packages.PackageFragmentProvider
import padding.PaddingOptions
import params.BoolParam
import params.ColourParam
import params.TextParam
import parents.ParentController
import protonames.NameTable
import reflectjava.ReflectedClass
import screens.FragmentScreenListener
import shared.NavigationBarOptions
import shared.SignatureTable
import signatures.TypeQualifierInfo
import statusbar.StatusBarOptions
import waitstate.WaitState

@RunWith(RobolectricTestRunner::class)
class ActivityNavHelperTest {
    /**
     * Gives the class lookup test a class nested inside this test class to resolve.
     */
    private class Nested

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val window = activity.window
    /**
     * A new compat controller on each call reads the window's current bar appearance and
     * behaviour.
     */
    private fun bars() = WindowInsetsControllerCompat(window, window.decorView)

    @Test
    fun statusBarTakesColourTranslucencyIconsAndVisibilityWithDefaultsFillingOnlyUnsetValues() {
        val defaults = ScreenOptions().apply {
            statusBar.backgroundColor = ColourParam(Color.WHITE)
            statusBar.visible = BoolParam(true)
        }
        val options = ScreenOptions().apply {
            statusBar.translucent = BoolParam(true)
            statusBar.visible = BoolParam(false)
        }
        // Defaults fill only unset options: the white colour is taken, but visible stays false
        // from the screen options.
        val helper = ActivityNavHelper(3, activity, defaults)
        helper.applyWindowAppearance(options, ScreenController(activity))
        // A translucent bar gets the colour with alpha 166, so white becomes argb(166, 255, 255,
        // 255).
        assertEquals(Color.argb(166, 255, 255, 255), window.statusBarColor)
        // A hidden bar lets content draw behind the system bars and switches to swipe-to-show
        // behaviour.
        assertFalse(window.decorFitsSystemWindows())
        assertEquals(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars().systemBarsBehavior)
        // Merging the defaults does not write into the options that were passed in.
        assertFalse(options.statusBar.backgroundColor.hasValue())
        // Running the main looper lets posted work finish before the light icons chosen for the
        // white background are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bars().isAppearanceLightStatusBars)

        // Empty options with the same defaults give a visible bar, so the window fits system
        // windows again.
        helper.applyWindowAppearance(ScreenOptions(), ScreenController(activity))
        assertTrue(window.decorFitsSystemWindows())
        // Unset colours: black for a visible bar, transparent for a hidden one.
        assertEquals(Color.BLACK, ActivityNavHelper.getStatusBarColor(StatusBarOptions()))
        val hidden = StatusBarOptions().apply { visible = BoolParam(false) }
        assertEquals(Color.TRANSPARENT, ActivityNavHelper.getStatusBarColor(hidden))
    }

    @Test
    fun navigationBarTakesColourAndLightIconsAndFallsBackToTheWindowsOwnColour() {
        val original = window.navigationBarColor
        val helper = ActivityNavHelper(3, activity, null)
        // A white bar gets dark icons, which shows as light appearance.
        helper.applyNavigationBar(NavigationBarOptions().apply { backgroundColor = ColourParam(Color.WHITE) })
        assertEquals(Color.WHITE, window.navigationBarColor)
        assertTrue(bars().isAppearanceLightNavigationBars)
        assertTrue(window.decorFitsSystemWindows())

        // A hidden bar with no colour restores the window's original colour, picks icon lightness
        // from it, and lets content run edge to edge.
        helper.applyNavigationBar(NavigationBarOptions().apply { visible = BoolParam(false) })
        assertEquals(original, window.navigationBarColor)
        assertEquals(ActivityNavHelper.isLightColor(original), bars().isAppearanceLightNavigationBars)
        assertFalse(window.decorFitsSystemWindows())
    }

    @Test
    fun backgroundSitsBelowTheStatusBarUnlessDrawnBehindAndNeverOnTheRoot() {
        val options = ScreenOptions().apply { layout.backgroundColor = ColourParam(Color.RED) }
        val screen = ComponentController(activity)
        // The background layer is inset from the top by the status bar height, so it starts below
        // the bar.
        ActivityNavHelper.applyBackgroundInset(options, screen)
        assertEquals(SystemBars.getStatusBarHeight(activity), (screen.findView().background as LayerDrawable).getLayerInsetTop(0))

        val behind = ComponentController(activity, ScreenOptions().apply { statusBar.drawBehind = BoolParam(true) })
        // When the screen draws behind the status bar, no top inset is applied.
        ActivityNavHelper.applyBackgroundInset(options, behind)
        assertEquals(0, (behind.findView().background as LayerDrawable).getLayerInsetTop(0))

        val root = ParentController(activity)
        ActivityNavHelper.applyBackgroundInset(options, root)
        // A parent controller is left without any background.
        assertNull(root.findView().background)
    }

    @Test
    fun paddingChangesOnlyTheGivenSidesOfTheTopMostScreen() {
        val root = ScreenController(activity)
        root.findView().setPadding(1, 2, 3, 4)
        // Padding goes to the top-most ancestor of the given screen: top becomes 16 and right 0,
        // while left and bottom keep 1 and 4.
        ActivityNavHelper.applyPadding(ScreenController(activity, parent = root), PaddingOptions(top = 16, right = 0))
        val view = root.findView()
        assertEquals(listOf(1, 16, 0, 4), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
    }

    @Test
    fun fontStyleAndWeightResolveOverTheBaseTypefaceOrAFamily() {
        val helper = ActivityNavHelper(activity)
        // Style and weight strings combine over the base face, so italic plus bold gives
        // BOLD_ITALIC.
        assertEquals(Typeface.BOLD_ITALIC, helper.loadFontTypeface(null, "italic", "bold", Typeface.DEFAULT).style)
        // With no style string the base face's italic is kept, and normal weight adds nothing.
        assertEquals(Typeface.ITALIC, helper.loadFontTypeface(null, null, "normal", Typeface.defaultFromStyle(Typeface.ITALIC)).style)
        // With a family name and no base face, weight 700 counts as bold.
        assertEquals(Typeface.BOLD, helper.loadFontTypeface("serif", "normal", "700", null).style)
    }

    @Test
    fun leftButtonGetsTheBackArrowOrItsOwnIcon() {
        val drawables = mutableListOf<Drawable?>()
        val helper = ActivityNavHelper(3, activity, null)
        helper.setLeftButton(BackButtonOptions(), DrawableCallback { drawables += it })
        helper.setLeftButton(ButtonOptions().apply { icon = TextParam("ic_plus") }, DrawableCallback { drawables += it })
        // A button without an icon never calls back, which is why only two widths are expected
        // below.
        helper.setLeftButton(ButtonOptions(), DrawableCallback { drawables += it })
        val density = activity.resources.displayMetrics.density
        // Widths are in pixels: 24 dp for the back arrow and 14 dp for ic_plus, scaled by density.
        assertEquals(listOf((24 * density).toInt(), (14 * density).toInt()), drawables.map { it!!.intrinsicWidth })
    }

    @Test
    fun animationOptionsMergeEnterAndExitSeparately() {
        val screen = ActivityNavHelper(JSONObject("""{"enter":{"duration":300,"alpha":{"from":0,"to":1}}}"""))
        val defaults = ActivityNavHelper(JSONObject("""{"enter":{"duration":100,"enabled":false},"exit":{"duration":200}}"""))
        // Defaults fill each side only where the screen left a value unset. enter keeps 300 but
        // takes enabled false, while exit comes wholly from the defaults with 200.
        screen.mergeWithDefault(defaults)
        val enter = screen.target as options.AnimationOptions
        val exit = screen.extra as options.AnimationOptions
        assertEquals(listOf(300, 200), listOf(enter.duration, exit.duration))
        assertTrue(enter.enabled.isFalse() && enter.values.single().property == "alpha")

        // mergeFrom overwrites with the values it is given, so exit's duration becomes 50 and
        // enter is untouched.
        screen.mergeFrom(ActivityNavHelper(JSONObject("""{"exit":{"duration":50}}""")))
        assertEquals(listOf(300, 50), listOf(enter.duration, exit.duration))
        // A helper built without JSON has no duration set.
        assertNull((ActivityNavHelper(0).target as options.AnimationOptions).duration)
    }

    @Test
    fun fragmentScreensAreReportedOnceWhileSubscribed() {
        val fragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shown = mutableListOf<Fragment>()
        val tracker = ActivityNavHelper(FragmentScreenListener { _, fragment -> shown += fragment })
        tracker.subscribe(fragmentActivity)
        // Subscribing twice must not register twice, so each fragment is reported only once.
        tracker.subscribe(fragmentActivity)
        val first = Fragment()
        fragmentActivity.supportFragmentManager.beginTransaction().add(first, "first").commitNow()
        tracker.unsubscribe(fragmentActivity)
        // This fragment is added after unsubscribing and is not reported.
        fragmentActivity.supportFragmentManager.beginTransaction().add(Fragment(), "second").commitNow()
        assertEquals(listOf(first), shown)
    }

    @Test
    fun appSetIdIsDeliveredAndThePendingListenerDropped() {
        val results = mutableListOf<String>()
        val provider = ActivityNavHelper()
        provider.requestAppSetId(activity, object : AppSetIdListener {
            override fun onAppSetIdRetrieved(id: String?, scope: Int) { results += "$scope:${id!!.length}" }
            override fun onAppSetIdRetrievalFailed(error: Throwable?) { results += "failed $error" }
        })
        // The id arrives asynchronously, so this loop runs the main looper until a result appears
        // or ten seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One success is reported, with scope 1 and a 36-character id.
        assertEquals(listOf("1:36"), results)
        // Once the id is delivered, the pending listener list is emptied.
        assertTrue((provider.extra as List<*>).isEmpty())
    }

    @Test
    fun loginGoesThroughTheLoginAppThenTheBestKnownBrowserThenTheFallback() {
        val packages = shadowOf(activity.packageManager)
        val helper = ActivityNavHelper(4, LoginAppFinder(activity), activity)
        // With no login app or browser installed, the fallback strategy is chosen.
        assertTrue(helper.resolveLoginStrategy() is FallbackLoginStrategy)

        val browsing = Intent(Intent.ACTION_VIEW, Uri.parse("https://ya.ru"))
        // Chrome is chosen although it is not registered first, so a preferred browser beats
        // install order.
        for (name in listOf("org.mozilla.firefox", "com.android.chrome", "org.example.browser")) {
            packages.addResolveInfoForIntent(browsing, resolveInfo(name))
        }
        assertEquals("com.android.chrome", (helper.resolveLoginStrategy() as BrowserLoginStrategy).packageName)

        // A package that answers the login action takes priority over any browser.
        packages.addResolveInfoForIntent(Intent(LoginAppFinder.ACTION), resolveInfo("org.example.accounts"))
        assertEquals("org.example.accounts", (helper.resolveLoginStrategy() as SdkLoginStrategy).intent.getPackage())
    }

    private fun resolveInfo(name: String) = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = name; this.name = "$name.Main" }
    }

    @Test
    fun avatarFileLivesInItsOwnCacheDirectory() {
        val file = ActivityNavHelper(activity, Executors.newSingleThreadExecutor()).getAvatarFile()!!
        assertEquals("avatar.png", file.name)
        // The avatar file sits in its own subdirectory directly below the cache directory.
        assertTrue(file.parentFile!!.isDirectory && file.parentFile!!.parentFile == activity.cacheDir)
    }

    @Test
    fun htmlIsReadAsSpacedTextOrWrittenBackAsOuterHtml() {
        val body = Jsoup.parse("<p class=\"x\">Hello <b>big</b>\n world &lt;3<br>end</p><div>next</div>").body()
        val text = StringBuilder()
        // With 27 the traversal appends text only: markup is dropped, entities are decoded, and
        // the newline, br and block break each become a single space.
        HtmlNode.of(body).traverse(ActivityNavHelper(27, text, null))
        assertEquals("Hello big world <3 end next", text.toString())

        val html = StringBuilder()
        // With output settings the element is written back as outer HTML, keeping the newline and
        // re-escaping <.
        HtmlNode.of(body.child(0)).traverse(ActivityNavHelper(html, HtmlOutputSettings()))
        assertEquals("<p class=\"x\">Hello <b>big</b>\n world &lt;3<br>end</p>", html.toString())
    }

    @Test
    fun writeFailuresAndUnloadableIconsStopWithUncheckedErrors() {
        val failing = object : Appendable {
            override fun append(csq: CharSequence?): Appendable = throw IOException("full")
            override fun append(csq: CharSequence?, start: Int, end: Int): Appendable = throw IOException("full")
            override fun append(c: Char): Appendable = throw IOException("full")
        }
        val p = HtmlNode.of(Jsoup.parse("<p>x</p>").body().child(0))
        // An IOException from the Appendable is wrapped in UncheckedFailure with kind 22, keeping
        // the original as its cause.
        val error = assertThrows(UncheckedFailure::class.java) { p.traverse(ActivityNavHelper(28, failing, HtmlOutputSettings())) }
        assertEquals(22 to "full", error.kind to error.cause!!.message)

        // An icon file that does not exist makes setLeftButton throw.
        val missingIcon = ButtonOptions().apply { icon = TextParam("file:///no/such/icon.png") }
        assertThrows(RuntimeException::class.java) {
            ActivityNavHelper(3, activity, null).setLeftButton(missingIcon, DrawableCallback { })
        }
    }

    @Test
    fun rxCollectorKeysEachItemBySelector() {
        // The first function makes the value and the second the key, so "cc" replaces "bb" under
        // key 2.
        val collector = ActivityNavHelper(19, Function<Any, Any> { (it as String).uppercase() }, Function<Any, Any> { (it as String).length })
        val map = Observable.just("a", "bb", "cc").collect(Callable { HashMap<Any, Any>() }, collector).blockingGet()
        assertEquals(mapOf(1 to "A", 2 to "CC"), map)
    }

    @Test
    fun methodSignaturesAreKeyedByJvmDescriptorAndKeepMissingQualifiers() {
        val table = SignatureTable()
        // Signatures are keyed by the owner's internal name, the method name and the JVM
        // descriptor.
        val builder = ActivityNavHelper(table, "java/util/List")
        builder.addMethodSignature("get") {
            it.parameter("I")
            it.returns("java/lang/Object", TypeQualifierInfo("NULLABLE"))
        }
        // A method without a declared return gets V, and its parameter without qualifier info is
        // kept as null.
        builder.addMethodSignature("add") { it.parameter("java/lang/Object") }
        assertEquals(listOf("java/util/List.get(I)Ljava/lang/Object;", "java/util/List.add(Ljava/lang/Object;)V"), table.signatures.keys.toList())
        val add = table.signatures.getValue("java/util/List.add(Ljava/lang/Object;)V")
        assertEquals(listOf(null), add.parameterInfos)
        assertEquals(TypeQualifierInfo("NULLABLE"), table.signatures.getValue("java/util/List.get(I)Ljava/lang/Object;").returnInfo)
    }

    @Test
    fun annotationArgumentsAreDeserializedAndCheckedAgainstTheirParameters() {
        val module = ModuleModel()
        val intType = module.builtIns.typeNamed("kotlin/Int")
        val stringType = module.builtIns.typeNamed("kotlin/String")
        // The annotation class takes count as Int, tags as an array of String, and limit as Int.
        val constructor = FunctionModelImpl(listOf(
            VariableDescriptorImpl(SimpleName.identifier("count"), intType),
            VariableDescriptorImpl(SimpleName.identifier("tags"), module.builtIns.arrayType(stringType)),
            VariableDescriptorImpl(SimpleName.identifier("limit"), intType),
        ))
        module.addClass(ClassModel("a/Ann", 5, listOf(constructor)))
        // Proto arguments refer to names by index into this table: 1 is count, 4 is the string x,
        // 5 is unknown and 6 is a/Gone.
        val names = NameTable(listOf("a/Ann", "count", "tags", "limit", "x", "unknown", "a/Gone"))
        fun value(type: ProtoValueType, setUp: ProtoValue.() -> Unit) = ProtoValue(type).apply(setUp)
        // Argument 5 names no constructor parameter and is dropped, while limit is given a string
        // that does not fit its Int type.
        val proto = ProtoAnnotation(0, listOf(
            ProtoArgument(1, value(ProtoValueType.INT) { intValue = 7 }),
            ProtoArgument(2, value(ProtoValueType.ARRAY) { arrayElements = listOf(value(ProtoValueType.STRING) { stringValue = 4 }) }),
            ProtoArgument(3, value(ProtoValueType.STRING) { stringValue = 4 }),
            ProtoArgument(5, value(ProtoValueType.INT) { intValue = 1 }),
        ))
        val helper = ActivityNavHelper(module, MissingClasses { classId, _ -> ClassModel(classId) })
        val arguments = helper.deserializeAnnotation(proto, names).allValueArguments.mapKeys { it.key.asString }
        assertEquals(listOf("count", "tags", "limit"), arguments.keys.toList())
        assertEquals(IntConstant(7), arguments["count"])
        assertEquals(listOf(StringConstant("x")), (arguments["tags"] as TypedArrayConstant).value)
        // A value whose type does not match its parameter becomes an error constant instead of
        // being dropped.
        assertTrue(arguments["limit"] is ErrorConstant)
        // A class that no module holds stands as a placeholder without arguments.
        val missing = helper.deserializeAnnotation(ProtoAnnotation(6, proto.argumentList), names)
        assertEquals("a/Gone", missing.type.typeConstructor.declarationDescriptor.toString())
        assertTrue(missing.allValueArguments.isEmpty())
    }

    @Test
    fun javaClassesAreFoundInTheirPackageOrInsideTheirOuterClass() {
        val nested = ClassModel("navigation/ActivityNavHelperTest.Nested")
        val outer = ClassModel("navigation/ActivityNavHelperTest",
            innerClassesScope = ClassifierScope(mapOf(SimpleName.identifier("Nested") to nested)))
        val scope = JavaClassScope(mapOf(SimpleName.identifier("ActivityNavHelperTest") to outer))
        // Every package name yields one fragment whose scope holds the outer class.
        val resolver = ActivityNavHelper(PackageFragmentProvider { fqName -> listOf(JavaPackageFragment(fqName, PackageScopes(scope))) })
        assertSame(outer, resolver.findClassDescriptor(ReflectedClass(ActivityNavHelperTest::class.java)))
        // A nested class is found through its outer class and then that class's inner-classes
        // scope.
        assertSame(nested, resolver.findClassDescriptor(ReflectedClass(Nested::class.java)))
        // String is absent from the scope every package returns, so lookup gives null.
        assertNull(resolver.findClassDescriptor(ReflectedClass(String::class.java)))
    }

    @Test
    fun waitFinishedMarksTheStateThenRunsTheAction() {
        val state = WaitState()
        var sawFinished = false
        // The state is marked finished before the action runs, which is what the runnable
        // observes.
        ActivityNavHelper(8, Runnable { sawFinished = state.finished }, state).onWaitFinished()
        assertTrue(sawFinished)
    }
}
