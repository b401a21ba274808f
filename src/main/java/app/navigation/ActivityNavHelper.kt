/*
 * Packs many unrelated behaviours into one class, and the constructor chosen decides which one an
 * instance has. The constructor sets the kind code and the two untyped slots target and extra.
 * Each method casts those slots to the types its own constructor stored, so a method called on an
 * instance built by a different constructor fails at the cast. The behaviours are: walking HTML
 * nodes to write markup or plain text; decoding stored annotation arguments into constant models;
 * styling an activity's system bars, padding and background; choosing a login strategy; resolving
 * typefaces; and subscribing to fragment lifecycle events. Annotation decoding is recursive:
 * deserializeAnnotation and deserializeConstant call each other, and checkArgumentType recurses
 * into array elements.
 */
package app.navigation

import accounts.LoginAppFinder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.UncheckedFailure
import androidx.recyclerview.widget.AppSetIdCompleteListener
import annotations.AnnotationModel
import appset.AppSetIdListener
import appset.AppSetIdProvider
import auth.LoginStrategy
import builtins.BuiltInNames
import builtins.BuiltInsChecks
import buttons.LeftButtonIconCallback
import callbacks.DrawableCallback
import com.facebook.react.uimanager.SystemBars
import com.facebook.react.views.text.FontManager
import com.google.android.gms.appset.AppSet
import com.google.android.material.datepicker.Browsers
import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback
import androidx.core.content.ContextCompat
import components.ComponentController
import constants.AnnotationConstant
import constants.ArrayConstant
import constants.ByteConstant
import constants.CharConstant
import constants.ClassLiteralConstant
import constants.ConstantValueModel
import constants.EnumEntryConstant
import constants.ErrorConstant
import constants.IntConstant
import constants.LongConstant
import constants.PrimitiveConstant
import constants.ShortConstant
import constants.StringConstant
import constants.UnsignedConstant
import controllers.ScreenController
import descriptorformat.ClassNameTransform
import descriptorimpl.FunctionModelImpl
import descriptorimpl.NamedDescriptorImpl
import descriptorimpl.VariableDescriptorImpl
import descriptors.ClassModel
import descriptors.ModuleModel
import descriptors.SourceElements
import descriptorutil.DescriptorKinds
import deserialization.TypedArrayConstant
import factories.LazyValueFactory
import flagutil.FlagReader
import fonts.FontStyleSpec
import formatting.LinkClickAction
import html.HtmlElement
import html.HtmlNode
import html.HtmlOutputSettings
import html.HtmlTextNode
import images.ImageLoader
import insets.InsetsControllerWrapper
import insetsimpl.InsetsControllerImpl
import io.fitbase.pilatesstudiobykaty.R
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import javamodel.JavaClassElement
import javapackages.JavaPackageFragment
import androidx.core.view.WindowCompat
import login.BrowserLoginStrategy
import login.FallbackLoginStrategy
import login.SdkLoginStrategy
import lookup.ClassLookup
import lookuplocation.LookupLocationKind
import metadata.ProtoAnnotation
import metadata.ProtoArgument
import metadata.ProtoValue
import metadata.ProtoValueType
import names.SimpleName
import notfound.MissingClasses
import okhttp3.RequestBody
import options.AnimationOptions
import options.BackButtonOptions
import options.ButtonOptions
import options.ScreenOptions
import ordinals.OrdinalRange
import org.json.JSONObject
import packages.PackageFragmentProvider
import padding.PaddingOptions
import parents.ParentController
import protonames.NameTable
import protonames.ProtoFlags
import reflectjava.ReflectedClass
import resolver.NameTableLookup
import runtime.RuntimeDefaults
import screens.ActivitySubscriber
import screens.FragmentScreenListener
import services.ServiceClient
import shared.ClientConfig
import shared.NavigationBarOptions
import shared.SignatureTable
import signatures.FunctionSignatureBuilder
import signatures.PredefinedSignature
import signatures.TypeQualifierInfo
import statusbar.StatusBarOptions
import types.ErrorTypes
import types.KotlinTypeModel
import visitors.HtmlNodeVisitor
import waiting.WaitListener
import waitstate.WaitState

class ActivityNavHelper : AppSetIdProvider, WaitListener, ActivitySubscriber, BiConsumer<Any, Any>, HtmlNodeVisitor {
    // The kind of behaviour: it decides what target and extra hold
    @JvmField
    var kind: Int = 0

    /**
     * The first state slot; its type depends on the constructor, for example an Activity, a
     * Context, a StringBuilder, a ModuleModel or the enter AnimationOptions.
     */
    @JvmField
    var target: Any? = null

    /**
     * The second state slot, paired with target; for example the exit AnimationOptions, a
     * MissingClasses, a SignatureTable, HtmlOutputSettings or the lazily created fragment
     * callbacks.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Sets up the lock object and the list that requestAppSetId uses: target is the monitor and
     * extra collects the pending completion listeners.
     */
    constructor() {
        kind = 7
        target = Any()
        extra = ArrayList<Any?>()
    }

    /**
     * The argument is ignored; this delegates to the JSON constructor with null, so both enter and
     * exit get default AnimationOptions.
     */
    constructor(unused: Int) : this(null as JSONObject?)

    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Keeps the context in target and a lazy value in extra, so that value is only computed on
     * first access.
     */
    constructor(context: Context) {
        kind = 1
        target = context
        extra = lazy(LazyValueFactory(this, 2))
    }

    constructor(context: Context, executor: ExecutorService) {
        kind = 16
        target = context
        extra = executor
    }

    constructor(text: CharSequence, clickAction: LinkClickAction) {
        kind = 15
        target = text
        extra = clickAction
    }

    /**
     * Stores the calling thread in extra, so the instance records which thread created it.
     */
    constructor(target: Any?) {
        kind = 25
        this.target = target
        extra = Thread.currentThread()
    }

    constructor(extra: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.target = target
    }

    constructor(name: String, missingClasses: MissingClasses) : this(10, name, missingClasses)

    /**
     * Calls prepare on the settings once at construction, before any enterNode or exitNode uses
     * them for output.
     */
    constructor(builder: StringBuilder, settings: HtmlOutputSettings) {
        kind = 28
        target = builder
        extra = settings
        settings.prepare()
    }

    constructor(headers: Map<*, *>, body: RequestBody) {
        kind = 17
        target = headers
        extra = body
    }

    constructor(module: ModuleModel, notFoundClasses: MissingClasses) {
        kind = 24
        target = module
        extra = notFoundClasses
    }

    /**
     * Both animations start as AnimationOptions(null) and are replaced only when "enter" or "exit"
     * is present as a JSON object; a missing key or a non-object value keeps the default.
     */
    constructor(json: JSONObject?) {
        kind = 0
        target = AnimationOptions(null)
        extra = AnimationOptions(null)
        if (json != null) {
            val enter = json.optJSONObject("enter")
            if (enter != null) {
                target = AnimationOptions(enter)
            }
            val exit = json.optJSONObject("exit")
            if (exit != null) {
                extra = AnimationOptions(exit)
            }
        }
    }

    constructor(listener: FragmentScreenListener) {
        kind = 9
        target = listener
    }

    constructor(table: SignatureTable, className: String) {
        kind = 21
        extra = table
        target = className
    }

    constructor(provider: PackageFragmentProvider) {
        val defaults = RuntimeDefaults.SETTINGS
        kind = 23
        target = provider
        extra = defaults
    }

    constructor(client: ServiceClient, config: ClientConfig) {
        kind = 18
        target = client
        extra = config
    }

    /**
     * Runs after a node's children have been visited; together with enterNode it either collects
     * plain text or writes full markup, depending on kind.
     */
    override fun exitNode(node: HtmlNode, depth: Int) {
        when (kind) {
            27 -> {
                // In text mode the space goes after the block, e.g. "<div>a</div>b" becomes "a b"
                // and not "ab"; nothing is added if the builder already ends in whitespace.
                val sb = target as StringBuilder
                // A space goes after a block element that is followed by text
                if (node is HtmlElement && node.tag.isBlock && node.nextSibling() is HtmlTextNode &&
                    !HtmlTextNode.endsWithWhitespace(sb)
                ) {
                    sb.append(' ')
                }
            }
            else -> {
                // Text nodes have no closing tag, so only non-text nodes get a tail written.
                if (node.nodeName() != "#text") {
                    try {
                        // The Appendable write can throw IOException, which the visitor method
                        // cannot declare, so it is rethrown wrapped in an unchecked failure.
                        node.writeOuterHtmlTail(target as Appendable, depth, extra as HtmlOutputSettings)
                    } catch (e: IOException) {
                        throw UncheckedFailure(22, e)
                    }
                }
            }
        }
    }

    /**
     * Adds one entry per item to the map: the key comes from the function in extra and the value
     * from the function in target; a repeated key overwrites the earlier value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(map: Any, item: Any) {
        (map as MutableMap<Any?, Any?>).put(
            (extra as Function<Any, Any>).apply(item),
            (target as Function<Any, Any>).apply(item),
        )
    }

    /**
     * Runs before a node's children are visited. In text mode, "<p>a</p><p>b</p>" gives "a", then
     * a space on entering the second p because the builder is non-empty and ends in "a", then "b",
     * so the result is "a b".
     */
    override fun enterNode(node: HtmlNode, depth: Int) {
        when (kind) {
            27 -> {
                val sb = target as StringBuilder
                if (node is HtmlTextNode) {
                    // A text node
                    HtmlElement.appendNormalisedText(sb, node)
                } else if (node is HtmlElement) {
                    // An element
                    if (sb.length > 0) {
                        // A space goes before a block element or br
                        val tag = node.tag
                        // The length check above means a leading block or br never adds a space at
                        // the very start of the text.
                        if ((tag.isBlock || tag.name == "br") && !HtmlTextNode.endsWithWhitespace(sb)) {
                            sb.append(' ')
                        }
                    }
                }
            }
            else -> {
                // In markup mode the opening part of the node is written here, and exitNode writes
                // the closing part.
                try {
                    node.writeOuterHtmlHead(target as Appendable, depth, extra as HtmlOutputSettings)
                } catch (e: IOException) {
                    throw UncheckedFailure(22, e)
                }
            }
        }
    }

    /**
     * target must be an Activity. Visibility is changed through the window's insets controller,
     * and the background colour is applied afterwards in either case.
     */
    fun applyNavigationBar(options: NavigationBarOptions) {
        val decorView = (target as Activity).window.decorView
        // The bar is hidden only when visible is explicitly false; an unset value takes the show
        // branch.
        if (options.visible.isFalse()) {
            val window = (target as Activity).window
            if (window != null) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                val insetsController = InsetsControllerWrapper(window, decorView)
                (insetsController.impl as InsetsControllerImpl).hide(2)
                (insetsController.impl as InsetsControllerImpl).applyDefaultBehavior()
            }
        } else {
            val window = (target as Activity).window
            if (window != null) {
                WindowCompat.setDecorFitsSystemWindows(window, true)
                val insetsController = InsetsControllerWrapper(window, decorView)
                (insetsController.impl as InsetsControllerImpl).show(2)
            }
        }
        // Applied on both branches, so the colour is updated even when the bar is hidden.
        applyBackgroundColor(options)
    }

    /**
     * extra must hold the ScreenOptions to merge in. The status bar colour is set first, an update
     * is posted, the translucency flag is synced with the window, and then visibility is applied.
     */
    fun applyWindowAppearance(options: ScreenOptions, controller: ScreenController) {
        // The merge works on a copy, and the merged status bar options drive every later step.
        val merged = options.copy()
        merged.mergeWith(extra as ScreenOptions)
        val statusBar = merged.statusBar
        applyStatusBar(statusBar)
        postStatusBarUpdate(statusBar)
        val window = (target as Activity).window
        // The translucent flag is turned off only when the window currently reports it as
        // translucent; otherwise the window is left alone.
        if (statusBar.translucent.isTrue()) {
            if (window != null) {
                SystemBars.setStatusBarColor(window, window.statusBarColor, true)
            }
        } else if (SystemBars.isStatusBarTranslucent(window) && window != null) {
            SystemBars.setStatusBarColor(window, window.statusBarColor, false)
        }
        val visible = statusBar.visible
        var view: View? = controller.view
        if (view == null) {
            view = (target as Activity).window.decorView
        }
        // The controller's own view is preferred for the insets controller, with the activity's
        // decor view as the fallback. An unset visibility counts as visible.
        if (visible.isTrueOrUnset()) {
            val statusBarWindow = (target as Activity).window
            if (statusBarWindow != null) {
                WindowCompat.setDecorFitsSystemWindows(statusBarWindow, true)
                val insetsController = InsetsControllerWrapper(statusBarWindow, view)
                (insetsController.impl as InsetsControllerImpl).show(1)
            }
        } else {
            val statusBarWindow = (target as Activity).window
            if (statusBarWindow != null) {
                WindowCompat.setDecorFitsSystemWindows(statusBarWindow, false)
                val insetsController = InsetsControllerWrapper(statusBarWindow, view)
                (insetsController.impl as InsetsControllerImpl).hide(1)
                (insetsController.impl as InsetsControllerImpl).applyDefaultBehavior()
            }
        }
    }

    /**
     * Resolves the annotation class in the module held in target, recording misses in the
     * MissingClasses held in extra, and then decodes each argument against the matching
     * constructor parameter.
     */
    fun deserializeAnnotation(proto: ProtoAnnotation, nameResolver: NameTable): AnnotationModel {
        val classId = NameTableLookup.getClassId(nameResolver, proto.id)
        val annotationClass = ClassLookup.findClassAcrossDependencies(
            target as ModuleModel,
            classId,
            extra as MissingClasses,
        )
        var arguments: Map<SimpleName, Any> = emptyMap()
        // Arguments are decoded only when there are any, the class resolved without error and it
        // passes the kind check; otherwise the model has an empty argument map.
        if (proto.argumentList.size != 0 && !ErrorTypes.isError(annotationClass) &&
            DescriptorKinds.hasKind(annotationClass, 5)
        ) {
            // A class with zero or several constructors yields null here, which leaves the
            // argument map empty.
            val constructor = annotationClass.constructors.singleOrNull()
            if (constructor != null) {
                val parameterByName = (constructor as FunctionModelImpl).valueParameters
                    .associateBy { (it as NamedDescriptorImpl).name }
                // Arguments whose name matches no constructor parameter are dropped through
                // mapNotNull, so an unknown argument is skipped instead of failing.
                arguments = proto.argumentList.mapNotNull { item ->
                    val argument = item as ProtoArgument
                    val parameter = parameterByName[NameTableLookup.getName(nameResolver, argument.nameId)]
                    if (parameter == null) {
                        null
                    } else {
                        val name = NameTableLookup.getName(nameResolver, argument.nameId)
                        val type = (parameter as VariableDescriptorImpl).type
                        val value = argument.value
                        val constant = deserializeConstant(type, value, nameResolver)
                        // A value whose decoded type does not fit the parameter is kept as an
                        // ErrorConstant naming both types, so the argument stays present but
                        // marked as wrong.
                        val checked: Any? = if (checkArgumentType(constant, type, value)) constant else null
                        name to (checked ?: ErrorConstant(
                            "Unexpected argument value: actual type ${value.type} != expected type $type",
                        ))
                    }
                }.toMap()
            }
        }
        return AnnotationModel(annotationClass.defaultType, arguments, SourceElements.NONE)
    }

    /**
     * Returns whether the decoded constant fits the expected type. Class literals and arrays get
     * their own checks; every other value compares its type in the module with the expected type.
     */
    fun checkArgumentType(result: ConstantValueModel, expectedType: KotlinTypeModel, value: ProtoValue): Boolean {
        when (value.type) {
            // The check fails only when the expected type is a class other than the built-in class
            // type; otherwise it falls through to true.
            ProtoValueType.CLASS -> {
                val descriptor = expectedType.typeConstructor.declarationDescriptor as? ClassModel
                if (descriptor != null) {
                    if (!BuiltInsChecks.isClassWithName(descriptor, BuiltInNames.CLASS_TYPE)) {
                        return false
                    }
                }
            }
            // The decoded array must have the same element count as the stored value; if not,
            // check throws IllegalStateException.
            ProtoValueType.ARRAY -> {
                check(result is ArrayConstant && (result.value as List<*>).size == value.arrayElements.size) {
                    "Deserialized ArrayValue should have the same number of elements as the original array value: $result"
                }
                val elementType = (target as ModuleModel).builtIns.getArrayElementType(expectedType)
                val elements = result.value as Collection<*>
                // Each element is checked against the array's element type, and the result is
                // false as soon as one fails; an empty array gives true.
                return elements.indices.all { index ->
                    checkArgumentType(
                        (result.value as List<*>)[index] as ConstantValueModel,
                        elementType,
                        value.arrayElements[index] as ProtoValue,
                    )
                }
            }
            else -> return result.typeIn(target as ModuleModel) == expectedType
        }
        return true
    }

    /**
     * extra must be the SignatureTable and target the owning class's internal name. The block
     * fills in the builder, and the resulting JVM descriptor is stored as the key for the
     * qualifier info.
     */
    fun addMethodSignature(name: String, block: (FunctionSignatureBuilder) -> Unit) {
        val signatures = (extra as SignatureTable).signatures
        // The builder gets this instance as its owner, which is how internalName below reads the
        // class name back from target.
        val builder = FunctionSignatureBuilder(this, name)
        block.invoke(builder)
        val internalName = builder.owner.target as String
        val parameterTypes = builder.parameters.map { (it as Pair<*, *>).first as String }
        val returnType = builder.returnType.first as String
        val methodName = builder.name
        // A return type longer than one character is wrapped as an object descriptor. For example,
        // name "get" with return type "java/lang/Object" gives "get(...)Ljava/lang/Object;", while
        // "V" stays "V".
        val jvmDescriptor = methodName + "(" +
            parameterTypes.joinToString("", transform = ClassNameTransform.INSTANCE) + ")" +
            (if (returnType.length > 1) "L$returnType;" else returnType)
        val signature = "$internalName.$jvmDescriptor"
        val returnInfo = builder.returnType.second as TypeQualifierInfo?
        val parameterInfos = builder.parameters.map { (it as Pair<*, *>).second as TypeQualifierInfo? }
        signatures.put(signature, PredefinedSignature(returnInfo, parameterInfos))
    }

    /**
     * Tries the strategies in a fixed order: the SDK login through an installed login app, then a
     * known browser, then the fallback, which is always available.
     */
    fun resolveLoginStrategy(): LoginStrategy {
        val loginApp = (target as LoginAppFinder).find()
        val sdkStrategy = if (loginApp != null) {
            val intent = Intent("com.yandex.auth.action.YA_SDK_LOGIN")
            intent.setPackage(loginApp.packageName)
            SdkLoginStrategy(intent)
        } else {
            null
        }
        // The browser search runs only when no login app was found.
        if (sdkStrategy != null) {
            return sdkStrategy
        }
        val context = extra as Context
        val packageManager = context.packageManager
        val uri = Uri.parse("https://ya.ru")
        // Of the installed browsers, the known one with the highest priority is chosen
        var best = 0
        // Lists every activity that can open an https link. A later candidate replaces the current
        // one only when Browsers.rank ranks it higher. A value of 0 means no match yet.
        for (info in packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, uri), PackageManager.MATCH_DEFAULT_ONLY)) {
            for (browser in OrdinalRange.ofSize(2)) {
                if (info.activityInfo.packageName == Browsers.packageName(browser) &&
                    (best == 0 || Browsers.rank(best) < Browsers.rank(browser))
                ) {
                    best = browser
                }
            }
        }
        // 0 means no known browser handles the query, so the browser strategy is skipped.
        val packageName = if (best != 0) Browsers.packageName(best) else null
        val browserStrategy = if (packageName != null) BrowserLoginStrategy(context, packageName) else null
        if (browserStrategy != null) {
            return browserStrategy
        }
        return FallbackLoginStrategy()
    }

    /**
     * Turns CSS-style family, style and weight strings into a Typeface, using the Context in
     * target for assets. Typeface.NORMAL is 0, BOLD 1 and ITALIC 2, so a bold italic request gives
     * style 3.
     */
    fun loadFontTypeface(
        fontFamily: String?,
        fontStyle: String?,
        fontWeight: String?,
        typeface: Typeface?,
    ): Typeface {
        val isItalic = "italic" == fontStyle
        var style = Typeface.NORMAL
        val italic = if (isItalic) {
            Typeface.ITALIC
        } else if ("normal" == fontStyle) {
            Typeface.NORMAL
        } else {
            -1
        }
        // Only the weights "100" to "900" parse, e.g. "700" gives 7*100 = 700; "750", "0" or null
        // give -1.
        var weight = if (fontWeight != null && fontWeight.length == 3 && fontWeight.endsWith("00") &&
            fontWeight[0] <= '9' && fontWeight[0] >= '1'
        ) {
            (fontWeight[0] - '0') * 100
        } else {
            -1
        }
        // An unparsed weight becomes 0, the same value as Typeface.NORMAL.
        if (weight == -1) {
            weight = 0
        }
        // Bold, normal, or else the numeric weight
        if (weight != 700 && "bold" != fontWeight) {
            // After this step the weight is BOLD for 700 or "bold", NORMAL for 400 or "normal",
            // and otherwise the numeric weight, e.g. 500 stays 500.
            if (weight == 400 || "normal" == fontWeight) {
                weight = Typeface.NORMAL
            }
        } else {
            weight = Typeface.BOLD
        }
        val assets = (target as Context).assets
        val previousStyle = typeface?.style ?: Typeface.NORMAL
        // A style or weight left unspecified inherits the matching bit from the typeface passed
        // in.
        if (weight == Typeface.BOLD || (previousStyle and Typeface.BOLD) != 0 && weight == -1) {
            style = Typeface.BOLD
        }
        if (italic == Typeface.ITALIC || (previousStyle and Typeface.ITALIC) != 0 && italic == -1) {
            style = style or Typeface.ITALIC
        }
        var result = typeface
        if (fontFamily != null) {
            // The shared FontManager is created on first use.
            if (FontManager.instance == null) {
                FontManager.instance = FontManager()
            }
            val fontManager = FontManager.instance
            // With a family name, the style bits and weight are handed to the font manager
            // together with the assets; without one, only the style is applied to the typeface
            // passed in.
            result = fontManager.getTypeface(fontFamily, FontStyleSpec(style, weight), assets)
        } else if (result != null) {
            result = Typeface.create(result, style)
        }
        // When nothing was resolved, the platform default typeface for the computed style is
        // returned, so the result is never null.
        return result ?: Typeface.defaultFromStyle(style)
    }

    /**
     * The wait state is marked finished before the runnable in target runs, so the runnable
     * already sees it as finished.
     */
    override fun onWaitFinished() {
        (extra as WaitState).finished = true
        (target as Runnable).run()
    }

    /**
     * Gets the left button drawable for the callback: a URL icon loads asynchronously, a back
     * button without an icon gets the built-in arrow at once, and any other button only logs a
     * warning and never calls the callback.
     */
    fun setLeftButton(options: ButtonOptions, callback: DrawableCallback) {
        if (options.icon.isPresent()) {
            val activity = target as Activity
            val iconUrl = options.icon.value() as String
            ImageLoader.loadIcon(activity, iconUrl, LeftButtonIconCallback(0, this, callback))
        } else if (options is BackButtonOptions) {
            val activity = target as Activity
            val decorView = activity.window.decorView
            // A right-to-left layout selects the mirrored arrow.
            val iconId = if (decorView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                R.drawable.ic_arrow_back_black_rtl_24dp
            } else {
                R.drawable.ic_arrow_back_black_24dp
            }
            callback.onDrawable(ContextCompat.getDrawable(activity, iconId))
        } else {
            Log.w("RNN", "Left button needs to have an icon")
        }
    }

    /**
     * Finds the class model for a reflected Java class. A top-level class is looked up in its
     * package scope; a nested class recurses to its outer class and searches that class's inner
     * scope.
     */
    fun findClassDescriptor(javaClass: JavaClassElement): ClassModel? {
        val reflectedClass = javaClass as ReflectedClass
        val fqName = reflectedClass.fqName
        val outerClass = reflectedClass.outerClass
        val klass = reflectedClass.klass
        var result: ClassModel? = null
        // Only the first package fragment for the parent package name is searched; if there is
        // none, the result is null.
        if (outerClass == null) {
            val fragment = (target as PackageFragmentProvider).getPackageFragments(fqName.parent())
                .firstOrNull() as JavaPackageFragment?
            if (fragment != null) {
                val classScope = fragment.scopes.classScope
                result = classScope.findClassifier(SimpleName.identifier(klass.simpleName), javaClass)
            }
            return result
        }
        // The recursion goes one level per nesting depth; if any outer class is not found, this
        // and every inner lookup yield null.
        val outerDescriptor = findClassDescriptor(outerClass)
        val innerScope = outerDescriptor?.innerClassesScope
        val classifier = innerScope?.getContributedClassifier(
            SimpleName.identifier(klass.simpleName),
            LookupLocationKind.FROM_JAVA_LOADER,
        )
        // A classifier that is not a ClassModel is treated as not found.
        return if (classifier is ClassModel) classifier else result
    }

    /**
     * Turns a stored value into a constant model according to its type tag. Unsigned flags choose
     * the unsigned wrapper for the integer kinds, and an unknown tag throws IllegalStateException.
     */
    fun deserializeConstant(
        expectedType: KotlinTypeModel,
        value: ProtoValue,
        nameResolver: NameTable,
    ): ConstantValueModel {
        val isUnsigned = FlagReader.readFlag(ProtoFlags.IS_UNSIGNED, value.flags, "IS_UNSIGNED.get(value.flags)")
        return when (value.type) {
            ProtoValueType.BYTE -> {
                // Narrowing keeps only the low bits, e.g. 300 becomes the byte 44.
                val byteValue = value.intValue.toInt().toByte()
                if (isUnsigned) UnsignedConstant(byteValue) else ByteConstant(byteValue)
            }
            ProtoValueType.CHAR -> CharConstant(value.intValue.toInt().toChar())
            ProtoValueType.SHORT -> {
                val shortValue = value.intValue.toInt().toShort()
                if (isUnsigned) UnsignedConstant(shortValue) else ShortConstant(shortValue)
            }
            ProtoValueType.INT -> {
                val intValue = value.intValue.toInt()
                if (isUnsigned) UnsignedConstant(intValue) else IntConstant(intValue)
            }
            ProtoValueType.LONG -> {
                val longValue = value.intValue
                if (isUnsigned) UnsignedConstant(longValue) else LongConstant(longValue)
            }
            ProtoValueType.FLOAT -> PrimitiveConstant(value.floatValue)
            ProtoValueType.DOUBLE -> PrimitiveConstant(value.doubleValue)
            // Any non-zero stored integer counts as true.
            ProtoValueType.BOOLEAN -> PrimitiveConstant(value.intValue != 0L)
            ProtoValueType.STRING -> StringConstant(nameResolver.getString(value.stringValue))
            ProtoValueType.CLASS -> ClassLiteralConstant(
                NameTableLookup.getClassId(nameResolver, value.classId),
                value.arrayDimensionCount,
            )
            ProtoValueType.ENUM -> EnumEntryConstant(
                NameTableLookup.getClassId(nameResolver, value.classId),
                NameTableLookup.getName(nameResolver, value.enumValueId),
            )
            ProtoValueType.ANNOTATION -> AnnotationConstant(deserializeAnnotation(value.annotation, nameResolver))
            ProtoValueType.ARRAY -> {
                // Elements are decoded against the built-in any type, and only the array as a
                // whole carries the expected type.
                val elements = value.arrayElements.map {
                    deserializeConstant((target as ModuleModel).builtIns.anyType, it as ProtoValue, nameResolver)
                }
                TypedArrayConstant(elements, expectedType)
            }
            else -> throw IllegalStateException(
                "Unsupported annotation argument type: ${value.type} (expected $expectedType)",
            )
        }
    }

    /**
     * The callbacks are created once and reused. Unregistering first means repeated subscribe
     * calls on the same activity leave a single registration.
     */
    override fun subscribe(activity: Activity) {
        if (activity is FragmentActivity) {
            // extra starts as null here, so the first subscription creates the callbacks from the
            // listener stored in target.
            if ((extra as FragmentManager.FragmentLifecycleCallbacks?) == null) {
                extra = FragmentLifecycleCallback(target as FragmentScreenListener, activity)
            }
            val fragmentManager = activity.supportFragmentManager
            // The false flag registers for this fragment manager's own fragments only, not for
            // nested child managers.
            fragmentManager.unregisterFragmentLifecycleCallbacks(extra as FragmentManager.FragmentLifecycleCallbacks)
            val callbacks = extra as FragmentManager.FragmentLifecycleCallbacks
            fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
        }
    }

    /**
     * A default of -1 is treated as unset and replaced with black; the chosen colour also decides,
     * through isLightColor, whether the light bar style is used.
     */
    fun applyBackgroundColor(options: NavigationBarOptions) {
        var defaultColor = SystemBars.defaultNavigationBarColor
        if (defaultColor == -1) {
            defaultColor = Color.BLACK
        }
        if (options.backgroundColor.hasValue()) {
            val color = options.backgroundColor.valueOr(defaultColor)
            SystemBars.setNavigationBarColor((target as Activity).window, color, isLightColor(color))
        } else {
            SystemBars.setNavigationBarColor((target as Activity).window, defaultColor, isLightColor(defaultColor))
        }
    }

    /**
     * The completion listener is added to the shared list under the lock before it is attached to
     * the task, so the list already holds it if the task completes right away.
     */
    override fun requestAppSetId(context: Context, listener: AppSetIdListener) {
        val client = AppSet.getClient(context)
        val appSetIdInfo = client.appSetIdInfo
        val completeListener = AppSetIdCompleteListener(1, this, listener)
        // target is the monitor and extra the list, as the no-argument constructor sets them up.
        synchronized(target as Any) {
            @Suppress("UNCHECKED_CAST")
            (extra as MutableList<Any?>).add(completeListener)
        }
        appSetIdInfo.addOnCompleteListener(completeListener)
    }

    /**
     * Creates the cache subdirectory when it is missing and returns the avatar path inside it, or
     * null if the directory cannot be made; the file itself is not created.
     */
    fun getAvatarFile(): File? {
        val directory = File((target as Context).cacheDir, "com.yandex.pay.images")
        return if (!directory.exists() && !directory.mkdir()) null else File(directory, "avatar.png")
    }

    /**
     * Merges both animations pairwise: target holds enter and extra holds exit, as the JSON
     * constructor stores them.
     */
    fun mergeFrom(other: ActivityNavHelper) {
        (target as AnimationOptions).mergeWith(other.target as AnimationOptions)
        (extra as AnimationOptions).mergeWith(other.extra as AnimationOptions)
    }

    /**
     * The same pairing as mergeFrom, but filling from defaults through mergeWithDefault.
     */
    fun mergeWithDefault(defaultOptions: ActivityNavHelper) {
        (target as AnimationOptions).mergeWithDefault(defaultOptions.target as AnimationOptions)
        (extra as AnimationOptions).mergeWithDefault(defaultOptions.extra as AnimationOptions)
    }

    /**
     * Changes the window only when a background colour is set; the translucency flag is passed
     * along with the colour.
     */
    fun applyStatusBar(options: StatusBarOptions) {
        if (options.backgroundColor.hasValue()) {
            val color = getStatusBarColor(options)
            SystemBars.setStatusBarColor((target as Activity).window, color, options.translucent.isTrue())
        }
    }

    /**
     * Does nothing if subscribe never created the callbacks.
     */
    override fun unsubscribe(activity: Activity) {
        if (activity is FragmentActivity && (extra as FragmentManager.FragmentLifecycleCallbacks?) != null) {
            activity.supportFragmentManager
                .unregisterFragmentLifecycleCallbacks(extra as FragmentManager.FragmentLifecycleCallbacks)
        }
    }

    /**
     * The update is queued on the decor view, so it runs on that view's thread after the current
     * work instead of immediately.
     */
    fun postStatusBarUpdate(options: StatusBarOptions) {
        val decorView = (target as Activity).window.decorView
        decorView.post(androidx.emoji2.text.PostedRunnable(this, decorView, options, 9))
    }

    companion object {
        /**
         * Overrides only the padding sides that are set and keeps the view's current value for the
         * others; it does nothing without a view or when all four are null.
         */
        @JvmStatic
        fun applyPadding(controller: ScreenController, padding: PaddingOptions) {
            val view = controller.currentChild().findView()
            if (view != null &&
                (padding.top != null || padding.bottom != null || padding.left != null || padding.right != null)
            ) {
                val left = padding.left ?: view.paddingLeft
                val top = padding.top ?: view.paddingTop
                val right = padding.right ?: view.paddingRight
                val bottom = padding.bottom ?: view.paddingBottom
                view.setPadding(left, top, right, bottom)
            }
        }

        /**
         * Paints the layout background colour as a layer pushed down by the status bar height, so
         * the colour starts below the bar. Parent controllers are skipped.
         */
        @JvmStatic
        fun applyBackgroundInset(options: ScreenOptions, controller: ScreenController) {
            if (options.layout.backgroundColor.isSet()) {
                if (controller is ParentController) {
                    return
                }
                val drawable = LayerDrawable(
                    arrayOf<Drawable>(ColorDrawable(options.layout.backgroundColor.currentValue())),
                )
                // When drawing behind the status bar the inset is 0; otherwise it is the bar
                // height, e.g. 63 px leaves the top 63 px uncoloured.
                var inset = if (controller.currentOptions().statusBar.drawBehind.isTrue()) {
                    0
                } else {
                    SystemBars.getStatusBarHeight(controller.activity())
                }
                // A non-component view that already has a top margin gets no inset, since the
                // margin already moves it down.
                if (controller !is ComponentController) {
                    val layoutParams = controller.findView().layoutParams as ViewGroup.MarginLayoutParams?
                    if (layoutParams != null && layoutParams.topMargin != 0) {
                        inset = 0
                    }
                }
                // The inset applies to the single colour layer at index 0, at the top edge only.
                drawable.setLayerInset(0, 0, inset, 0, 0)
                controller.findView().background = drawable
            }
        }

        @JvmStatic
        fun getStatusBarColor(options: StatusBarOptions): Int {
            // A visible bar defaults to black and a hidden one to transparent, unless a colour is
            // set.
            val defaultColor =
                if (options.visible.isTrueOrUnset()) Color.BLACK else Color.TRANSPARENT
            return options.backgroundColor.valueOr(defaultColor)
        }

        /**
         * Weights the red, green and blue channels into a perceived brightness from 0 to 255 and
         * calls the colour light when it is above the middle.
         */
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            // White gives 255, so 1 - 1 = 0 < 0.5 and the result is true; black gives 0, so the
            // result is 1 and false; grey 128 gives 0.498, which counts as light.
            val hsp = (0.299 * r + 0.587 * g + 0.114 * b)
            return (1 - hsp / 255) < 0.5
        }
    }
}
