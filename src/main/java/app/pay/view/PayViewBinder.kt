/*
 * Binds pay-button states and card-list rows to Android views, builds floating-action-button
 * menus, applies side-menu locks, animates root view changes, resolves Java nullability
 * annotations into enhanced member signatures, and wraps network or data loads as tasks. All state
 * lives in three untyped slots, first, second and third, whose contents are fixed by whichever
 * constructor built the instance. Each method casts the slots to the types its matching
 * constructor stored, so a method called on an instance built by another constructor fails with a
 * ClassCastException or NullPointerException. A few methods also rewrite slots: bind stores the
 * button state in third, and applyOptions stores the new menu or fab in third or second. As a
 * BiConsumer it groups items into a map, and as a jsoup NodeVisitor it collects the elements an
 * evaluator matches.
 */
package app.pay.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PayButtonBinding
import app.payment.ApiError
import app.payment.CardInfo
import app.payment.ErrorMapper
import app.ui.ViewController
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.avatar.CallbackLambda
import annotations.Annotated
import annotations.AnnotationDescriptor
import annotations.AnnotationList
import annotations.Annotations
import annotations.TypeContainer
import button.AvatarState
import button.ButtonState
import button.CardAvatarState
import button.CardState
import button.NonPersonalizedState
import button.ViewSize
import callbacks.Callback
import cardlist.AddCardItem
import cardlist.CardItem
import cardlist.CardLoadingItem
import cardui.CardDisplay
import cardui.DisplayMode
import cardui.LanguageCode
import com.yandex.pay.core.ui.views.YandexPlusPointsView
import commands.CommandListener
import commands.CommandQueue
import common.Registry
import components.CardItemModel
import components.Component
import constants.EnumValue
import contract.CardAccessoryType
import contract.CardItemContract
import data.DataKey
import data.DataSource
import descriptorimpl.ParameterDescriptorImpl
import descriptors.CallableMemberDescriptor
import descriptors.ClassifierDescriptor
import descriptors.FunctionDescriptor
import descriptors.MemberKind
import descriptors.OwnerDescriptor
import descriptors.PropertyDescriptor
import descriptors.ParameterDescriptor
import enhancement.NullabilityInfo
import enhancement.NullabilityQualifier
import enhancement.PartEnhancementResult
import enhancement.PredefinedEnhancementInfo
import enhancement.PredefinedEnhancements
import enhancement.ReceiverTypeOf
import enhancement.ReturnTypeOf
import enhancement.SignatureParts
import enhancement.TypeEnhancementInfo
import fab.Fab
import fab.FabMenu
import fabbehavior.FabClickListener
import fabbehavior.FabLayoutCallback
import floatingbutton.FloatingActionButton
import holders.ValueHolder
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import javadescriptors.ExternalAnnotation
import javadescriptors.JavaMemberDescriptor
import javadescriptors.JavaMethodDescriptor
import javadescriptors.JavaPropertyDescriptor
import javadescriptors.ValueParameterData
import javamodel.JavaAnnotation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import lazyjava.LazyJavaAnnotation
import lazyjava.LazyJavaClass
import models.Entry
import modules.ModuleDescriptor
import net.norsarix.AsyncRequest
import net.norsarix.ListenableTask
import net.norsarix.NetworkConfig
import net.norsarix.Outcome
import net.norsarix.RequestHandler
import net.norsarix.RequestInfo
import navigation.ShowRootAction
import nullability.NullabilityAnnotations
import nullability.QualifierApplicability
import nullability.QualifierResolver
import nullability.ReportLevel
import nullability.StrictMode
import nullability.TypeEnhancementState
import org.json.JSONObject
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.Elements
import org.jsoup.select.Evaluator
import org.jsoup.select.NodeVisitor
import params.BoolParam
import parsing.ParseBuffer
import parsing.ParseInput
import parsing.ParseState
import paycore.ClickAction
import paysdk.PaySdk
import app.reflect.lazyjava.JavaComponents
import ru.cloudpayments.sdk.R
import runnables.ViewTask
import rx.RxBridge
import sidemenu.SideMenuLayout
import storage.StorageManager
import support.OriginalDescriptorRef
import support.SidePair
import theme.ColorScheme
import types.KotlinType
import utils.AppUtils
import androidx.appcompat.content.res.AppCompatResources
import viewtree.LayoutParamsFactory
import viewtree.OneShotLayoutListener
import viewutil.ViewUtils

class PayViewBinder : BiConsumer<Any?, Any?>, NodeVisitor {

    /**
     * First slot; depending on the constructor it holds a PayButtonBinding, Resources, a
     * ViewGroup, SideMenuLayout, QualifierResolver, RequestHandler, a weak activity reference or
     * the collection factory used by accept.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second slot; for example the CardDisplay of the pay button, the accessory type of card rows,
     * the TypeEnhancementState, the current Fab, or the value mapper used by accept.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third slot; for example the current ButtonState, the row CardDisplay, the current FabMenu, a
     * jsoup Evaluator, a DataSource, or the key function used by accept.
     */
    @JvmField
    var third: Any? = null

    /**
     * binding, helper and config return the three slots unchanged; the aliases below reuse them,
     * so firstView and parser read the same value as helper, and secondView and errorProcessor the
     * same value as config.
     */
    val binding: Any? get() = first

    val helper: Any? get() = second

    val config: Any? get() = third

    val firstView: Any? get() = second

    val secondView: Any? get() = third

    val parser: Any? get() = second

    val errorProcessor: Any? get() = third

    /**
     * A failed parse result carrying the error as the error processor maps it.
     */
    fun failure(error: ApiError): Outcome = Outcome(null, (errorProcessor as ErrorMapper).mapError(error))

    constructor()

    /**
     * When kind is 3, first and third each get a new Registry; any other kind puts a DefaultEntry
     * in first. second stays null in both cases.
     */
    constructor(kind: Int) {
        if (kind != 3) {
            first = DefaultEntry()
        } else {
            first = Registry()
            third = Registry()
        }
    }

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Starts a parse with the input in first, an empty ParseBuffer in second and the INITIAL state
     * in third.
     */
    constructor(input: ParseInput) {
        first = input
        third = ParseState.INITIAL
        second = ParseBuffer()
    }

    constructor(argumentRange: IntRange, methods: Array<Method>?, method: Method?) {
        first = argumentRange
        second = methods
        third = method
    }

    /**
     * third gets a new ConcurrentHashMap, so several threads can read and write it without outside
     * locking.
     */
    constructor(storageManager: StorageManager, module: ModuleDescriptor) {
        first = storageManager
        second = module
        third = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * The activity is held only through a WeakReference, so the binder does not keep it from being
     * collected. A null activity still gets an empty reference, which keeps first non-null. second
     * starts as an empty list, and third holds a CardDisplay that refers back to this binder.
     */
    constructor(activity: Activity?) {
        second = ArrayList<Any?>()
        third = CardDisplay(this, 11)
        if (activity != null) {
            first = WeakReference(activity)
        } else {
            first = WeakReference<Activity?>(null)
        }
    }

    /**
     * third holds the resource name "license_agreement_link" as a plain string, not a resolved id.
     */
    constructor(resources: Resources, theme: Resources.Theme) {
        first = resources
        second = theme
        third = "license_agreement_link"
    }

    /**
     * Card-list constructor used by bindCardItem: Resources for strings, the accessory shown only
     * on selected rows, and a CardDisplay in CARD_LIST_ITEM mode for number formatting.
     */
    constructor(resources: Resources, accessoryType: CardAccessoryType) {
        first = resources
        second = accessoryType
        third = CardDisplay(DisplayMode.CARD_LIST_ITEM)
    }

    /**
     * Pay-button constructor used by bind, context() and the show methods. second is the
     * PAY_BUTTON CardDisplay that formats card numbers, and third starts as NonPersonalizedState
     * until bind overwrites it.
     */
    constructor(binding: PayButtonBinding) {
        first = binding
        second = CardDisplay(DisplayMode.PAY_BUTTON)
        third = NonPersonalizedState
    }

    /**
     * third gets a fresh OptionsHolder for this component.
     */
    constructor(component: Component, commands: CommandQueue?) {
        first = component
        second = commands
        third = OptionsHolder()
    }

    /**
     * second is left null.
     */
    constructor(first: Registry?, third: Registry?) {
        this.first = first
        this.third = third
    }

    constructor(id: String, entry: Entry?, items: ArrayList<*>?) {
        first = id
        second = entry
        third = items
    }

    /**
     * third may hold another binder of the same kind, so instances can nest.
     */
    constructor(classifierDescriptor: ClassifierDescriptor, arguments: List<*>, outer: PayViewBinder?) {
        first = classifierDescriptor
        second = arguments
        third = outer
    }

    /**
     * Element-collecting constructor for head(). second starts null, and head() casts it to
     * Elements, so an Elements collection must be put into second before the traversal starts.
     */
    constructor(root: Element?, evaluator: Evaluator?) {
        second = null
        first = root
        third = evaluator
    }

    /**
     * Nullability constructor: first is the resolver used by extractNullability, second the state
     * that supplies report levels to extractKnownNullability and enhanceSignatures.
     */
    constructor(resolver: QualifierResolver?, javaTypeEnhancementState: TypeEnhancementState, display: CardDisplay?) {
        first = resolver
        second = javaTypeEnhancementState
        third = display
    }

    /**
     * Network constructor: load sends requests through first, and fetch reads from the DataSource
     * in third.
     */
    constructor(runner: RequestHandler?, config: NetworkConfig?, source: DataSource?) {
        first = runner
        second = config
        third = source
    }

    /**
     * Picks the English logo drawable. Ordinal 1 gives dark_en and ordinal 2 gives light_en.
     * Ordinal 0 follows the system night mode: outside night mode it gives dark_en, and in night
     * mode it falls through to light_en. Any other ordinal throws.
     */
    fun englishLogoRes(colorScheme: ColorScheme): Int {
        val ordinal = colorScheme.ordinal
        if (ordinal != 0) {
            if (ordinal == 1) {
                return R.drawable.yandexpay_ic_logo_dark_en
            }
            if (ordinal != 2) {
                throw androidx.fragment.app.UncheckedFailure(19, 0)
            }
        } else if ((context().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            return R.drawable.yandexpay_ic_logo_dark_en
        }
        return R.drawable.yandexpay_ic_logo_light_en
    }

    /**
     * Same choice as englishLogoRes, but with the Russian dark_ru and light_ru drawables.
     */
    fun russianLogoRes(colorScheme: ColorScheme): Int {
        val ordinal = colorScheme.ordinal
        if (ordinal != 0) {
            if (ordinal == 1) {
                return R.drawable.yandexpay_ic_logo_dark_ru
            }
            if (ordinal != 2) {
                throw androidx.fragment.app.UncheckedFailure(19, 0)
            }
        } else if ((context().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            return R.drawable.yandexpay_ic_logo_dark_ru
        }
        return R.drawable.yandexpay_ic_logo_light_ru
    }

    /**
     * Groups items into a map of collections. third maps the item to a key. If the key has no
     * collection yet, first builds one from the key and stores it. second maps the item to the
     * value that is added. For example, if third returns an item's first letter, "apple" lands in
     * the collection stored under "a". A null item throws at the !! checks, and so does a null key
     * when a collection has to be created.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun accept(target: Any?, item: Any?) {
        val map = target as MutableMap<Any?, Any?>
        val key = (third as Function<Any?, Any?>).apply(item!!)
        // The key may already map to an existing collection; only a missing key causes a new
        // collection to be created.
        var collection = map[key] as MutableCollection<Any?>?
        if (collection == null) {
            collection = (first as Function<Any?, Any?>).apply(key!!) as MutableCollection<Any?>
            map[key] = collection
        }
        collection.add((second as Function<Any?, Any?>).apply(item!!))
    }

    /**
     * Shows a new root view. If neither the enter animation is enabled with animations, nor an
     * exit animation applies to a disappearing view, it reports success at once and does not touch
     * the view's visibility. Otherwise the view is made visible and ShowRootAction runs either
     * when the AnimatorSet ends or straight away when no animation values or animations are
     * present.
     */
    fun setRoot(holder: OptionsHolder, listener: CommandListener, appearing: ViewController, disappearing: ViewController?) {
        val animations = holder.options.animations
        val exit = animations.exit
        val enter = animations.enter
        if (enter.enabled.isTrueOrUndefined() && enter.hasAnimations() ||
            disappearing != null && exit.enabled.isTrueOrUndefined() && exit.hasAnimations()
        ) {
            first as Registry
            val rootAnimations = holder.options.animations
            val onEnd = ShowRootAction(listener, appearing)
            // Visibility is set before any animator starts, so the enter animation animates a
            // visible view.
            appearing.getView().visibility = View.VISIBLE
            val enterAnimation = rootAnimations.enter
            val enterHasValue = enterAnimation.hasValue()
            val exitAnimation = rootAnimations.exit
            // Both conditions must hold: at least one animation option has a value, and enter or
            // exit actually carries animations. Otherwise onEnd runs synchronously in the else
            // branch.
            if ((enterHasValue || exitAnimation.hasValue() || rootAnimations.sharedElements.hasValue() ||
                    rootAnimations.elementTransitions.hasValue()) &&
                (enterAnimation.hasAnimations() || exitAnimation.hasAnimations())
            ) {
                val set = AnimatorSet()
                // The end listener runs ShowRootAction once the whole set finishes, which makes
                // completion wait for the longer of the two animators.
                set.addListener(androidx.recyclerview.widget.AnimationEndListener(onEnd))
                var exitAnimator: Animator? = null
                val enterAnimator: Animator? = if (enterAnimation.hasAnimations()) {
                    enterAnimation.getAnimation(appearing.getView(), AnimatorSet())
                } else {
                    null
                }
                // An exit animator is built only when there is a view leaving; without one, only
                // the enter animator can play.
                if (disappearing != null && exitAnimation.hasAnimations()) {
                    exitAnimator = exitAnimation.getAnimation(disappearing.getView(), AnimatorSet())
                }
                // Plays enter and exit in parallel when both exist, or plays whichever one exists.
                // If neither exists, the empty set starts and its end listener still fires.
                if (enterAnimator != null && exitAnimator != null) {
                    set.playTogether(enterAnimator, exitAnimator)
                } else if (enterAnimator != null) {
                    set.play(enterAnimator)
                } else if (exitAnimator != null) {
                    set.play(exitAnimator)
                }
                set.start()
            } else {
                onEnd.invoke()
            }
        } else {
            listener.onSuccess(appearing.id)
        }
    }

    /**
     * Rebuilds a FabMenu from options. Visible true or undefined shows the menu button and false
     * hides it. Each colour changes only when its option has a value. Every existing action is
     * removed, and then one Fab per action option is created, configured, given a click listener
     * and inserted.
     */
    fun applyFabMenuOptions(controller: ViewController, menu: FabMenu, options: FabOptions) {
        if (options.visible.isTrueOrUndefined()) {
            menu.showMenuButton()
        }
        if (options.visible.isFalse()) {
            menu.hideMenuButton()
        }
        if (options.colorNormal.hasValue()) {
            menu.setMenuButtonColorNormal(options.colorNormal.get())
        }
        if (options.colorPressed.hasValue()) {
            menu.setMenuButtonColorPressed(options.colorPressed.get())
        }
        if (options.colorRipple.hasValue()) {
            menu.setMenuButtonColorRipple(options.colorRipple.get())
        }
        // Removing each action's label and button and decrementing buttonCount keeps that counter
        // equal to the remaining children. The index arithmetic in the insert loop below depends
        // on this.
        val iterator: Iterator<Fab> = menu.getActions().iterator()
        while (iterator.hasNext()) {
            val action: FloatingActionButton = iterator.next()
            menu.removeView(action.getLabelView())
            menu.removeView(action)
            menu.buttonCount--
        }
        // The removal loop only detaches views, so the action list is cleared separately before it
        // is refilled.
        menu.getActions().clear()
        for (actionOptions in options.actions as ArrayList<FabOptions>) {
            val fab = Fab((first as ViewGroup).context, actionOptions.id.get() as String)
            applyFabOptions(controller, fab, actionOptions)
            fab.setOnClickListener(FabClickListener(controller, actionOptions, 4))
            menu.getActions().add(fab)
            // Each new fab goes in at buttonCount - 2, ahead of the last two counted children. For
            // example, with buttonCount 2 after clearing, the first fab goes in at index 0 and the
            // count becomes 3, so the next goes in at index 1, which keeps the configured order.
            menu.addView(fab, menu.buttonCount - 2)
            menu.buttonCount++
            menu.registerAction(fab)
        }
        // hideOnScroll true creates a scroll listener and links it to the menu's handler in both
        // directions, then registers it with its event dispatcher. False or undefined unregisters
        // whatever listener the handler currently holds.
        val hideOnScroll = options.hideOnScroll.isTrue()
        val handler = menu.scrollHandler
        if (hideOnScroll) {
            val listener = controller.createScrollListener()
            handler.listener = listener
            listener.target = null
            listener.primary = handler
            listener.secondary = handler
            (listener.dispatcher as com.facebook.react.uimanager.events.EventDispatcherImpl).listeners.add(listener)
        }
        if (options.hideOnScroll.isFalseOrUndefined()) {
            val current = handler.listener
            if (current != null) {
                (current.dispatcher as com.facebook.react.uimanager.events.EventDispatcherImpl).listeners.remove(current)
            }
        }
    }

    /**
     * Replaces the floating button UI under the ViewGroup in first. Both the old menu and the old
     * fab are detached first. Then a FabMenu is built when actions exist, or a single Fab
     * otherwise. Layout params are set before the options are applied and before the view is added
     * to the parent.
     */
    fun applyOptions(controller: ViewController, options: FabOptions) {
        ViewUtils.removeFromParent(third as FabMenu?)
        ViewUtils.removeFromParent(second as Fab?)
        // Example: options with two actions produce one FabMenu holding two Fabs, and options with
        // no actions produce a single Fab that is clickable itself.
        if (options.actions.size > 0) {
            val menu = FabMenu((first as ViewGroup).context, options.id.get() as String)
            third = menu
            applyLayout(menu, options, controller)
            applyFabMenuOptions(controller, third as FabMenu, options)
            (first as ViewGroup).addView(third as FabMenu)
        } else {
            val fab = Fab((first as ViewGroup).context, options.id.get() as String)
            second = fab
            applyLayout(fab, options, controller)
            applyFabOptions(controller, second as Fab, options)
            (first as ViewGroup).addView(second as Fab)
            (second as Fab).setOnClickListener(FabClickListener(controller, options, 2))
            val addedFab = second as Fab?
            val callback = FabLayoutCallback(this, 0)
            if (addedFab != null) {
                addedFab.viewTreeObserver.addOnGlobalLayoutListener(OneShotLayoutListener(addedFab, callback))
            }
        }
    }

    /**
     * Returns one descriptor per input, in the same order. Non-Java members pass through
     * unchanged. For Java members, the annotations of the member and of its top-level class build
     * a qualifier context. The receiver, each value parameter and the return type are then
     * enhanced separately, using predefined info matched by JVM signature where it exists. A new
     * descriptor is made only when a part changed or contains a function type.
     */
    fun enhanceSignatures(resolverContext: ValueHolder, platformSignatures: Collection<CallableMemberDescriptor>): ArrayList<CallableMemberDescriptor> {
        val list = ArrayList<CallableMemberDescriptor>(platformSignatures.size)
        for (descriptor in platformSignatures) {
            var enhanced: CallableMemberDescriptor = descriptor
            if (descriptor is JavaMemberDescriptor) {
                // a fake override with a single overridden member keeps that member's signature
                if (descriptor.getKind() != MemberKind.FAKE_OVERRIDE ||
                    descriptor.getOriginal().getOverriddenDescriptors().size != 1
                ) {
                    // Extra annotations come only from a top-level LazyJavaClass. Each is wrapped
                    // as a LazyJavaAnnotation, with true passed as its flag, and appended after
                    // the member's own annotations. An empty merged list is replaced by the shared
                    // empty annotations.
                    val topLevelClass = Extensions.topLevelClassifier(descriptor)
                    val memberAnnotations: Annotations
                    if (topLevelClass != null) {
                        val javaClass = topLevelClass as? LazyJavaClass
                        val extraAnnotations = if (javaClass == null) {
                            null
                        } else {
                            javaClass.extraAnnotations.value as List<JavaAnnotation>?
                        }
                        if (extraAnnotations != null && !extraAnnotations.isEmpty()) {
                            val extraDescriptors = ArrayList<LazyJavaAnnotation>(extraAnnotations.size)
                            for (annotation in extraAnnotations) {
                                extraDescriptors.add(LazyJavaAnnotation(resolverContext, annotation, true))
                            }
                            val allAnnotations = (descriptor as Annotated).getAnnotations() + extraDescriptors
                            memberAnnotations = if (allAnnotations.isEmpty()) {
                                Registry.emptyAnnotations
                            } else {
                                AnnotationList(allAnnotations, 0)
                            }
                        } else {
                            memberAnnotations = (descriptor as Annotated).getAnnotations()
                        }
                    } else {
                        memberAnnotations = (descriptor as Annotated).getAnnotations()
                    }
                    // Default qualifiers from the member's annotations become the base context
                    // that every part of the signature builds on.
                    val memberContext = Extensions.withDefaultQualifiers(resolverContext, memberAnnotations)
                    // For a property with a non-default getter, the getter is the annotation
                    // owner, so annotations placed on the getter count for the property's type and
                    // parameters.
                    val annotationOwnerForMember: CallableMemberDescriptor = if (descriptor is JavaPropertyDescriptor) {
                        val getter = descriptor.getter
                        if (getter != null && !getter.isDefault) getter else descriptor
                    } else {
                        descriptor
                    }
                    val receiverParameter = descriptor.getExtensionReceiverParameter()
                    val applicability = QualifierApplicability.VALUE_PARAMETER
                    val receiverResult: PartEnhancementResult?
                    if (receiverParameter != null) {
                        val function = annotationOwnerForMember as? FunctionDescriptor
                        val originalReceiver = if (function == null) {
                            null
                        } else {
                            function.getUserData(JavaMethodDescriptor.RECEIVER_PARAMETER_KEY) as ParameterDescriptor?
                        }
                        val receiverContext = if (originalReceiver == null) {
                            memberContext
                        } else {
                            Extensions.withDefaultQualifiers(memberContext, (originalReceiver as Annotated).getAnnotations())
                        }
                        receiverResult = signatureParts(descriptor, originalReceiver, false, receiverContext, applicability, ReceiverTypeOf).enhance()
                    } else {
                        receiverResult = null
                    }
                    // Predefined enhancements are looked up by the containing class plus the
                    // method's computed JVM descriptor. Only Java methods can match; properties
                    // get null here.
                    val javaMethod = descriptor as? JavaMethodDescriptor
                    val predefined: PredefinedEnhancementInfo? = if (javaMethod == null) {
                        null
                    } else {
                        val signature = AppUtils.signature(
                            javaMethod.getContainingDeclaration() as OwnerDescriptor,
                            Extensions.computeJvmDescriptor(javaMethod, 3)
                        )
                        PredefinedEnhancements.BY_SIGNATURE[signature] as PredefinedEnhancementInfo?
                    }
                    if (predefined != null) {
                        predefined.parametersInfo.size
                        descriptor.getValueParameters().size
                    }
                    val typeEnhancementState = second as TypeEnhancementState
                    val strictPackage = StrictMode.FQ_NAME
                    val strict: Boolean
                    // Strict parameter enhancement requires both the STRICT report level for the
                    // strict-mode package and the ENHANCE_STRICTLY flag on a function. Every other
                    // combination is non-strict.
                    if (typeEnhancementState.reportLevelFor.invoke(strictPackage) != ReportLevel.STRICT) {
                        (memberContext.first as JavaComponents).settings
                        strict = false
                    } else if (descriptor is FunctionDescriptor &&
                        descriptor.getUserData(JavaMethodDescriptor.ENHANCE_STRICTLY_KEY) == true
                    ) {
                        strict = true
                    } else {
                        strict = false
                    }
                    val valueParameters = annotationOwnerForMember.getValueParameters()
                    val parameterResults = ArrayList<PartEnhancementResult>(valueParameters.size)
                    // Each parameter's context adds that parameter's own annotations. Its
                    // predefined info is taken by the parameter's index with getOrNull, so an
                    // index past the predefined list gives null instead of throwing.
                    for (parameter in valueParameters) {
                        val typeSelector = Callback<CallableMemberDescriptor, KotlinType>(parameter, 26)
                        parameterResults.add(
                            signatureParts(
                                descriptor,
                                parameter,
                                false,
                                if (parameter == null) memberContext
                                else Extensions.withDefaultQualifiers(memberContext, (parameter as Annotated).getAnnotations()),
                                applicability,
                                typeSelector
                            ).enhance(
                                if (predefined == null) null
                                else predefined.parametersInfo.getOrNull((parameter as ParameterDescriptorImpl).index) as TypeEnhancementInfo?,
                                strict
                            )
                        )
                    }
                    val property = descriptor as? PropertyDescriptor
                    // A property for which CommonUtils.isJavaField holds is enhanced with FIELD applicability;
                    // everything else uses METHOD_RETURN_TYPE.
                    val returnResult = signatureParts(
                        descriptor,
                        annotationOwnerForMember,
                        true,
                        memberContext,
                        if (property != null && com.bumptech.glide.CommonUtils.isJavaField(property)) QualifierApplicability.FIELD
                        else QualifierApplicability.METHOD_RETURN_TYPE,
                        ReturnTypeOf
                    ).enhance(if (predefined == null) null else predefined.returnTypeInfo)
                    // hasFunctionType and changed each hold if any part, whether receiver, return
                    // type or any parameter, reports that flag; a missing receiver counts as
                    // false.
                    val hasFunctionType = (receiverResult != null && receiverResult.hasFunctionType) ||
                        returnResult.hasFunctionType ||
                        parameterResults.any { it.hasFunctionType }
                    val changed = (receiverResult != null && receiverResult.changed) ||
                        returnResult.changed ||
                        parameterResults.any { it.changed }
                    if (changed || hasFunctionType) {
                        // The original descriptor is attached as user data only when a function
                        // type appears, so that it can be looked up from the enhanced copy.
                        val additionalUserData = if (hasFunctionType) {
                            Pair(com.bumptech.glide.NameUtils.ORIGINAL_DESCRIPTOR_KEY, OriginalDescriptorRef(descriptor))
                        } else {
                            null
                        }
                        val receiverType = receiverResult?.type
                        val enhancedParameters = ArrayList<ValueParameterData>(parameterResults.size)
                        // The enhanced parameter types are paired by index with the annotation
                        // owner's parameters, keeping each parameter's declared default value.
                        for ((index, result) in parameterResults.withIndex()) {
                            enhancedParameters.add(
                                ValueParameterData(
                                    result.type,
                                    (annotationOwnerForMember.getValueParameters()[index] as ParameterDescriptorImpl).declaresDefaultValue()
                                )
                            )
                        }
                        enhanced = descriptor.enhance(receiverType, enhancedParameters, returnResult.type, additionalUserData)
                    }
                }
            }
            // Java members that are left unchanged are added as the original descriptor, so the
            // output size always equals the input size.
            list.add(enhanced)
        }
        return list
    }

    /**
     * Tries the annotation directly first. If that gives nothing, the resolver's nickname target
     * is tried, unless the resolver reports IGNORE for the annotation. The result from the
     * nickname keeps its qualifier, but warningOnly is reset to whether the level is WARN. For
     * example, a nickname for a nullable annotation at level WARN yields nullable with warningOnly
     * true, and at STRICT yields warningOnly false.
     */
    fun extractNullability(annotationDescriptor: AnnotationDescriptor, forceWarning: Boolean): NullabilityInfo? {
        val known = extractKnownNullability(annotationDescriptor, forceWarning)
        if (known == null) {
            val nickname = (first as QualifierResolver).resolveNickname(annotationDescriptor) ?: return null
            val reportLevel = (first as QualifierResolver).reportLevelOf(annotationDescriptor)
            if (reportLevel == ReportLevel.IGNORE) {
                return null
            }
            val fromNickname = extractKnownNullability(nickname, forceWarning)
            return if (fromNickname != null) fromNickname.copy(warningOnly = reportLevel == ReportLevel.WARN) else null
        }
        return known
    }

    /**
     * Maps a known nullability annotation's fully qualified name to a qualifier. A missing name or
     * the IGNORE report level returns null. The result is warning-only unless the level is other
     * than WARN and the annotation is not forced. For example, STRICT and not forced gives
     * warningOnly false, while WARN always gives true.
     */
    fun extractKnownNullability(annotation: AnnotationDescriptor, forceWarning: Boolean): NullabilityInfo? {
        val fqName = annotation.getFqName() ?: return null
        // A lazy Java annotation that forces warnings, or a true forceWarning, keeps the result
        // warning-only even when the report level is STRICT.
        val forced = annotation is LazyJavaAnnotation && (annotation.forceWarning || forceWarning)
        var warningOnly = true
        val reportLevel = (second as TypeEnhancementState).reportLevelFor.invoke(fqName) as ReportLevel
        val info: NullabilityInfo?
        if (reportLevel == ReportLevel.IGNORE) {
            info = null
        } else {
            if (reportLevel != ReportLevel.WARN && !forced) {
                warningOnly = false
            }
            val nullable = NullabilityQualifier.NULLABLE
            val notNull = NullabilityQualifier.NOT_NULL
            val flexible = NullabilityQualifier.FORCE_FLEXIBILITY
            info = if (NullabilityAnnotations.NULLABLE_ANNOTATIONS.contains(fqName)) {
                NullabilityInfo(nullable, warningOnly)
            } else if (NullabilityAnnotations.NOT_NULL_ANNOTATIONS.contains(fqName)) {
                NullabilityInfo(notNull, warningOnly)
            } else if (fqName == NullabilityAnnotations.NULLABLE_FQ_NAME) {
                NullabilityInfo(nullable, warningOnly)
            } else if (fqName == NullabilityAnnotations.FLEXIBLE_FQ_NAME) {
                NullabilityInfo(flexible, warningOnly)
            } else if (fqName == NullabilityAnnotations.NONNULL_WHEN_FQ_NAME) {
                // the first enum argument tells when the value may be null
                val enumValue = annotation.getAllValueArguments().values.firstOrNull() as? EnumValue
                if (enumValue == null) {
                    NullabilityInfo(notNull, warningOnly)
                } else {
                    // MAYBE and NEVER mean nullable, UNKNOWN means flexible and ALWAYS means
                    // not-null. Any other entry name yields null, and a missing argument yields
                    // not-null, handled above.
                    when (enumValue.enumEntryName.asString()) {
                        "MAYBE", "NEVER" -> NullabilityInfo(nullable, warningOnly)
                        "UNKNOWN" -> NullabilityInfo(flexible, warningOnly)
                        "ALWAYS" -> NullabilityInfo(notNull, warningOnly)
                        else -> null
                    }
                }
            } else if (fqName == NullabilityAnnotations.ALT_NULLABLE_FQ_NAME) {
                NullabilityInfo(nullable, warningOnly)
            } else if (fqName == NullabilityAnnotations.ALT_NOT_NULL_FQ_NAME) {
                NullabilityInfo(notNull, warningOnly)
            } else if (fqName == NullabilityAnnotations.EXTRA_NOT_NULL_FQ_NAME) {
                NullabilityInfo(notNull, warningOnly)
            } else if (fqName == NullabilityAnnotations.EXTRA_NULLABLE_FQ_NAME) {
                NullabilityInfo(nullable, warningOnly)
            } else {
                null
            }
        }
        if (info == null) {
            return null
        }
        if (!info.warningOnly && annotation is ExternalAnnotation) {
            annotation.isExternal()
        }
        return info
    }

    /**
     * Valid only for an instance built with a PayButtonBinding; first must be that binding.
     */
    fun context(): Context {
        return ((first as PayButtonBinding).root as View).context
    }

    fun applySideMenuLocks(sides: SidePair) {
        // Lock changes for either side apply only when the enabled flag is set explicitly;
        // undefined leaves the current lock mode alone. Visibility is applied after the locks.
        if (((sides.left as ValueHolder).third as BoolParam).isFalse()) {
            (first as SideMenuLayout).setLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT)
        } else if (((sides.left as ValueHolder).third as BoolParam).isTrue()) {
            (first as SideMenuLayout).setLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT)
        }
        if (((sides.right as ValueHolder).third as BoolParam).isFalse()) {
            (first as SideMenuLayout).setLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT)
        } else if (((sides.right as ValueHolder).third as BoolParam).isTrue()) {
            (first as SideMenuLayout).setLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT)
        }
        applySideMenuVisibility(sides)
    }

    /**
     * Opens or closes each drawer only when its visibility flag is explicitly true or false.
     * Animation follows the second flag and defaults to true. Both visibility flags are then
     * marked consumed, whether or not they were acted on.
     */
    fun applySideMenuVisibility(sides: SidePair) {
        if (((sides.left as ValueHolder).first as BoolParam).isTrue()) {
            (first as SideMenuLayout).open(Gravity.LEFT, ((sides.left as ValueHolder).second as BoolParam).get(true))
        } else if (((sides.left as ValueHolder).first as BoolParam).isFalse()) {
            (first as SideMenuLayout).close(Gravity.LEFT, ((sides.left as ValueHolder).second as BoolParam).get(true))
        }
        if (((sides.right as ValueHolder).first as BoolParam).isTrue()) {
            (first as SideMenuLayout).open(Gravity.RIGHT, ((sides.right as ValueHolder).second as BoolParam).get(true))
        } else if (((sides.right as ValueHolder).first as BoolParam).isFalse()) {
            (first as SideMenuLayout).close(Gravity.RIGHT, ((sides.right as ValueHolder).second as BoolParam).get(true))
        }
        ((sides.left as ValueHolder).first as BoolParam).consumed = true
        ((sides.right as ValueHolder).first as BoolParam).consumed = true
    }

    /**
     * Sends the request through the handler in first, then chains two continuations on the
     * returned task: one built from this binder, and then a CallbackLambda wrapping the supplied
     * function. The returned task is the last one in that chain.
     */
    fun load(request: RequestInfo, function: Function1<Any?, Any?>): ListenableTask {
        val task = (first as RequestHandler).handle(request)
        val callback = Callback<Any?, Any?>(this, 10)
        val mapped = AsyncRequest.then(task, androidx.lifecycle.OneArgLambda.succeeded, callback, 1)
        val handler = CallbackLambda(4, this, function)
        return AsyncRequest.then(mapped, handler, null, 5)
    }

    fun bindItem(item: CardItem, view: CardItemContract) = bindCardItem(item, view)

    /**
     * Fills a card-list row according to the item type. A loading item shows a spinner state with
     * a no-op click. A card model gets its network name, formatted last digits, network icon and
     * click action. An add-card item gets its own title and click handler with an empty subtitle.
     * Any other item type throws. Every branch ends with updateView.
     */
    fun bindCardItem(item: CardItem, view: CardItemContract) {
        if (item is CardLoadingItem) {
            view.loading = true
            view.onClick = androidx.lifecycle.NoArgLambda.loadingItemNoOp as () -> Unit
            view.updateView()
        } else {
            val isCard = item is CardItemModel
            val noAccessory = CardAccessoryType.None
            if (isCard) {
                val cardItem = item as CardItemModel
                view.loading = false
                val resources = first as Resources
                val display = third as CardDisplay
                val card = cardItem.card
                val network = card.brand
                // The card network ordinal selects the name string; for example, ordinal 4 yields
                // the visa string, and any ordinal above 9 throws.
                val networkNameRes: Int = when (network.ordinal) {
                    0 -> R.string.yandexpay_card_network_amex
                    1 -> R.string.yandexpay_card_network_discover
                    2 -> R.string.yandexpay_card_network_jcb
                    3 -> R.string.yandexpay_card_network_masterCard
                    4 -> R.string.yandexpay_card_network_visa
                    5 -> R.string.yandexpay_card_network_mir
                    6 -> R.string.yandexpay_card_network_unionPay
                    7 -> R.string.yandexpay_card_network_uzCard
                    8 -> R.string.yandexpay_card_network_maestro
                    9 -> R.string.yandexpay_card_network_visaElectron
                    else -> throw androidx.fragment.app.UncheckedFailure(19, 0)
                }
                val networkName = resources.getString(networkNameRes)
                val title = resources.getString(R.string.card_network_format, networkName)
                view.title = title
                view.subtitle = display.formatNumber(first as Resources, card.last4)
                // Only a selected card shows the accessory configured in second; unselected cards
                // always get None.
                view.accessoryType = if (cardItem.selected) second as CardAccessoryType else noAccessory
                val dark = AppUtils.isDarkTheme(first as Resources)
                view.image = CardDisplay.networkIcon(card.brand, dark)
                view.onClick = ClickAction(5, cardItem, card)
                view.updateView()
            } else {
                if (item !is AddCardItem) {
                    throw androidx.fragment.app.UncheckedFailure(19, 0)
                }
                view.loading = false
                view.title = item.title
                view.subtitle = ""
                view.accessoryType = noAccessory
                view.image = R.drawable.yandexpay_ic_add_new_card_image
                view.onClick = item.onClick
                view.updateView()
            }
        }
    }

    /**
     * Stores the state, syncs the plus-points size, then lays out the button by size ordinal.
     * Ordinal 0 centres the logo and shows it alone, whatever the state. Ordinals 1 and 2 pin the
     * logo to the start and render the state. Any other ordinal only updates the size.
     */
    fun bind(size: ViewSize, colorScheme: ColorScheme, languageCode: LanguageCode, state: ButtonState) {
        third = state
        val pointsView = (first as PayButtonBinding).plusPoints as YandexPlusPointsView
        val currentSize = pointsView.size
        if (currentSize != size) {
            val small = ViewSize.SMALL
            val medium = ViewSize.MEDIUM
            // A direct switch between SMALL and MEDIUM only sets the size. Any other change, such
            // as SMALL to LARGE, also posts a ViewTask, which runs after the view's pending work.
            if (currentSize == small && size == medium || currentSize == medium && size == small) {
                pointsView.size = size
            } else {
                pointsView.size = size
                pointsView.post(ViewTask(14, pointsView, size))
            }
        }
        val ordinal = size.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    val logo: View = (first as PayButtonBinding).logo as ImageView
                    val logoParams = logo.layoutParams as ConstraintLayout.LayoutParams
                    // Anchoring both ends to the root centres the logo in ordinal 0. Here only the
                    // start stays anchored.
                    logoParams.startToStart = ((first as PayButtonBinding).root as View).id
                    // Dropping the end constraint lets the logo sit at the start.
                    logoParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    logo.layoutParams = logoParams
                    if (state is NonPersonalizedState) {
                        showNonPersonalized(colorScheme, languageCode)
                    } else if (state is CardState) {
                        showCard(state.card, colorScheme)
                    } else if (state is AvatarState) {
                        showAvatar(state.avatar, colorScheme, languageCode)
                    } else if (state is CardAvatarState) {
                        val display = second as CardDisplay
                        val resources = context().resources
                        val card = state.card
                        val number = display.formatNumber(resources, card.last4)
                        val dark = isDark(colorScheme)
                        val icon = CardDisplay.networkIcon(card.brand, dark)
                        val binding = first as PayButtonBinding
                        (binding.cardNumber as TextView).text = number
                        (binding.cardNumber as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
                        val cardNumberView: View = binding.cardNumber as TextView
                        val cardNumberParams = cardNumberView.layoutParams as ConstraintLayout.LayoutParams
                        // With both sides constrained, a bias of 0.5 centres the card number. This
                        // size also shows the avatar, while the other size uses 1.0 and hides it.
                        cardNumberParams.horizontalBias = 0.5f
                        cardNumberView.layoutParams = cardNumberParams
                        (binding.avatar as ImageView).setImageDrawable(state.avatar)
                        (binding.logo as ImageView).setImageDrawable(AppCompatResources.getDrawable(context(), logoRes(colorScheme)))
                        ViewVisibilityUtils.show(binding.logo as ImageView)
                        ViewVisibilityUtils.hide(binding.title as TextView)
                        ViewVisibilityUtils.show(binding.cardNumber as TextView)
                        ViewVisibilityUtils.show(binding.avatar as ImageView)
                    }
                }
            } else {
                val logo: View = (first as PayButtonBinding).logo as ImageView
                val logoParams = logo.layoutParams as ConstraintLayout.LayoutParams
                logoParams.startToStart = ((first as PayButtonBinding).root as View).id
                logoParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                logo.layoutParams = logoParams
                if (state is NonPersonalizedState) {
                    showNonPersonalized(colorScheme, languageCode)
                } else if (state is CardState) {
                    showCard(state.card, colorScheme)
                } else if (state is AvatarState) {
                    showAvatar(state.avatar, colorScheme, languageCode)
                } else if (state is CardAvatarState) {
                    val display = second as CardDisplay
                    val resources = context().resources
                    val card = state.card
                    val number = display.formatNumber(resources, card.last4)
                    val dark = isDark(colorScheme)
                    val icon = CardDisplay.networkIcon(card.brand, dark)
                    val binding = first as PayButtonBinding
                    (binding.cardNumber as TextView).text = number
                    (binding.cardNumber as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
                    val cardNumberView: View = binding.cardNumber as TextView
                    val cardNumberParams = cardNumberView.layoutParams as ConstraintLayout.LayoutParams
                    // A bias of 1.0 pushes the card number to the end side, matching showCard.
                    cardNumberParams.horizontalBias = 1.0f
                    cardNumberView.layoutParams = cardNumberParams
                    (binding.logo as ImageView).setImageDrawable(AppCompatResources.getDrawable(context(), logoRes(colorScheme)))
                    (binding.avatar as ImageView).setImageDrawable(state.avatar)
                    ViewVisibilityUtils.show(binding.logo as ImageView)
                    ViewVisibilityUtils.hide(binding.title as TextView)
                    ViewVisibilityUtils.show(binding.cardNumber as TextView)
                    ViewVisibilityUtils.hide(binding.avatar as ImageView)
                }
            }
        } else {
            // Ordinal 0 ignores the state: only the centred logo stays visible, and title, card
            // number and avatar are hidden.
            val binding = first as PayButtonBinding
            val logo: View = binding.logo as ImageView
            val logoParams = logo.layoutParams as ConstraintLayout.LayoutParams
            logoParams.startToStart = (binding.root as View).id
            logoParams.endToEnd = (binding.root as View).id
            logo.layoutParams = logoParams
            (binding.logo as ImageView).setImageDrawable(AppCompatResources.getDrawable(context(), logoRes(colorScheme)))
            ViewVisibilityUtils.show(binding.logo as ImageView)
            ViewVisibilityUtils.hide(binding.title as TextView)
            ViewVisibilityUtils.hide(binding.cardNumber as TextView)
            ViewVisibilityUtils.hide(binding.avatar as ImageView)
        }
    }

    /**
     * Shows the formatted last digits with the network icon as the start drawable, pushes the
     * number to the end, and makes only the logo and the card number visible.
     */
    fun showCard(card: CardInfo, colorScheme: ColorScheme) {
        val display = second as CardDisplay
        val resources = context().resources
        val number = display.formatNumber(resources, card.last4)
        val dark = isDark(colorScheme)
        val icon = CardDisplay.networkIcon(card.brand, dark)
        val binding = first as PayButtonBinding
        (binding.cardNumber as TextView).text = number
        (binding.cardNumber as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        val cardNumberView: View = binding.cardNumber as TextView
        val cardNumberParams = cardNumberView.layoutParams as ConstraintLayout.LayoutParams
        cardNumberParams.horizontalBias = 1.0f
        cardNumberView.layoutParams = cardNumberParams
        (binding.logo as ImageView).setImageDrawable(AppCompatResources.getDrawable(context(), logoRes(colorScheme)))
        ViewVisibilityUtils.show(binding.logo as ImageView)
        ViewVisibilityUtils.hide(binding.title as TextView)
        ViewVisibilityUtils.show(binding.cardNumber as TextView)
        ViewVisibilityUtils.hide(binding.avatar as ImageView)
    }

    /**
     * Locale ordinal 1 picks Russian and ordinal 2 English. Ordinal 0 picks Russian only when the
     * language of the value from CommonUtils.primaryLocale is "ru". Other ordinals throw.
     */
    fun logoRes(colorScheme: ColorScheme): Int {
        val context = context()
        val ordinal = PaySdk.getInstance().getConfig().settings.locale.ordinal
        if (ordinal != 0) {
            if (ordinal == 1) {
                return russianLogoRes(colorScheme)
            }
            if (ordinal != 2) {
                throw androidx.fragment.app.UncheckedFailure(19, 0)
            }
        } else if (com.bumptech.glide.CommonUtils.primaryLocale(context).language == "ru") {
            return russianLogoRes(colorScheme)
        }
        return englishLogoRes(colorScheme)
    }

    /**
     * No work is needed on leaving a node; all matching happens in head.
     */
    override fun tail(node: Node, depth: Int) {}

    /**
     * Called for each node in pre-order. Every Element, including the root itself if visited, is
     * tested against the root with the evaluator and appended to the Elements in second on a
     * match. Text and other non-element nodes are skipped.
     */
    override fun head(node: Node, depth: Int) {
        if (node is Element) {
            if ((third as Evaluator).matches(first as Element, node)) {
                (second as Elements).add(node)
            }
        }
    }

    /**
     * Unlike applySideMenuLocks, an undefined enabled flag counts as enabled here. For example,
     * undefined or true gives LOCK_MODE_UNLOCKED, and only an explicit false gives
     * LOCK_MODE_LOCKED_CLOSED. Both sides are always set.
     */
    fun applyEnabledLocks(sides: SidePair) {
        val leftLockMode = if (!((sides.left as ValueHolder).third as BoolParam).isTrueOrUndefined()) {
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        } else {
            DrawerLayout.LOCK_MODE_UNLOCKED
        }
        (first as SideMenuLayout).setLockMode(leftLockMode, Gravity.LEFT)
        val rightLockMode = if (!((sides.right as ValueHolder).third as BoolParam).isTrueOrUndefined()) {
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        } else {
            DrawerLayout.LOCK_MODE_UNLOCKED
        }
        (first as SideMenuLayout).setLockMode(rightLockMode, Gravity.RIGHT)
    }

    /**
     * Ordinal 1 is light and ordinal 2 is dark. Ordinal 0 asks the current resources whether the
     * system theme is dark. Any other ordinal throws.
     */
    fun isDark(colorScheme: ColorScheme): Boolean {
        val ordinal = colorScheme.ordinal
        var dark: Boolean
        if (ordinal != 0) {
            dark = false
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw androidx.fragment.app.UncheckedFailure(19, 0)
                }
                dark = true
            }
        } else {
            val resources = context().resources
            dark = AppUtils.isDarkTheme(resources)
        }
        return dark
    }

    /**
     * Collects the type that typeOf selects from the member and from each member it overrides, in
     * order. The context is extended with the annotations of the member's own selected type, so
     * qualifiers written on the type join those from the member.
     */
    fun signatureParts(
        member: CallableMemberDescriptor,
        typeContainer: TypeContainer?,
        isCovariant: Boolean,
        context: ValueHolder,
        applicability: QualifierApplicability,
        typeOf: Function1<CallableMemberDescriptor, KotlinType>,
    ): SignatureParts {
        val fromOverride = typeOf.invoke(member)
        val overriddenDescriptors = member.getOverriddenDescriptors()
        val fromOverridden = ArrayList<KotlinType>(overriddenDescriptors.size)
        for (overridden in overriddenDescriptors) {
            fromOverridden.add(typeOf.invoke(overridden))
        }
        val partsContext = Extensions.withDefaultQualifiers(context, typeOf.invoke(member).getAnnotations())
        return SignatureParts(this, typeContainer, fromOverride, fromOverridden, isCovariant, partsContext, applicability)
    }

    /**
     * Shows only the title: the localized classic title with the logo drawn as its end compound
     * drawable. Logo, card number and avatar views are hidden.
     */
    fun showNonPersonalized(colorScheme: ColorScheme, languageCode: LanguageCode) {
        val binding = first as PayButtonBinding
        (binding.title as TextView).text = AppUtils.getLocalizedString(context(), languageCode, R.string.pay_classic_button_title)
        (binding.title as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, logoRes(colorScheme), 0)
        ViewVisibilityUtils.hide(binding.logo as ImageView)
        ViewVisibilityUtils.show(binding.title as TextView)
        ViewVisibilityUtils.hide(binding.cardNumber as TextView)
        ViewVisibilityUtils.hide(binding.avatar as ImageView)
    }

    /**
     * Clearing the title's compound drawables removes any logo left over from the non-personalized
     * state before logo, title and avatar are shown together.
     */
    fun showAvatar(drawable: Drawable?, colorScheme: ColorScheme, languageCode: LanguageCode) {
        val binding = first as PayButtonBinding
        (binding.title as TextView).text = AppUtils.getLocalizedString(context(), languageCode, R.string.payment_button_title)
        (binding.title as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        (binding.avatar as ImageView).setImageDrawable(drawable)
        (binding.logo as ImageView).setImageDrawable(AppCompatResources.getDrawable(context(), logoRes(colorScheme)))
        ViewVisibilityUtils.show(binding.logo as ImageView)
        ViewVisibilityUtils.show(binding.title as TextView)
        ViewVisibilityUtils.hide(binding.cardNumber as TextView)
        ViewVisibilityUtils.show(binding.avatar as ImageView)
    }

    /**
     * Builds fresh CoordinatorLayout params with the margin dimension on the left, right and
     * bottom; the bottom also adds the controller's inset. The tag stores the margin without the
     * inset. Gravity is always BOTTOM plus RIGHT when alignment is unset; "right" or "left" adds
     * that side, and any other value leaves bottom only.
     */
    fun applyLayout(view: View, options: FabOptions, controller: ViewController) {
        val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.rightMargin = (first as ViewGroup).context.resources
            .getDimension(io.fitbase.pilatesstudiobykaty.R.dimen.margin).toInt()
        params.leftMargin = (first as ViewGroup).context.resources
            .getDimension(io.fitbase.pilatesstudiobykaty.R.dimen.margin).toInt()
        params.bottomMargin = controller.getBottomInset() + (first as ViewGroup).context.resources
            .getDimension(io.fitbase.pilatesstudiobykaty.R.dimen.margin).toInt()
        view.setTag(
            io.fitbase.pilatesstudiobykaty.R.id.fab_bottom_margin,
            (first as ViewGroup).context.resources
                .getDimension(io.fitbase.pilatesstudiobykaty.R.dimen.margin).toInt()
        )
        params.gravity = Gravity.BOTTOM
        if (options.alignHorizontally.hasValue()) {
            if ("right" == options.alignHorizontally.get()) {
                params.gravity = params.gravity or Gravity.RIGHT
            }
            if ("left" == options.alignHorizontally.get()) {
                params.gravity = params.gravity or Gravity.LEFT
            }
        } else {
            params.gravity = params.gravity or Gravity.RIGHT
        }
        view.layoutParams = params
    }

    /**
     * third must be a DataSource; its load result is turned into a ListenableTask by RxBridge.
     */
    fun fetch(key: DataKey): ListenableTask {
        return RxBridge.toResultTask((third as DataSource).load(key))
    }

    companion object {

        /**
         * Visible true or undefined replays a 200 ms scale-up from 0.6 to 1.0 on every call, and
         * false scales down to 0 in 200 ms. Colours, icon and size change only when set, with
         * "mini" mapping to 1 and anything else to 0. hideOnScroll registers or unregisters the
         * scroll listener in the same way as the menu.
         */
        @JvmStatic
        fun applyFabOptions(controller: ViewController, fab: Fab, options: FabOptions) {
            if (options.visible.isTrueOrUndefined()) {
                fab.scaleX = 0.6f
                fab.scaleY = 0.6f
                fab.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start()
            }
            if (options.visible.isFalse()) {
                fab.animate().scaleX(0.0f).scaleY(0.0f).setDuration(200L).start()
            }
            if (options.colorNormal.hasValue()) {
                fab.setColorNormal(options.colorNormal.get())
            }
            if (options.colorPressed.hasValue()) {
                fab.setColorPressed(options.colorPressed.get())
            }
            if (options.colorRipple.hasValue()) {
                fab.setColorRipple(options.colorRipple.get())
            }
            if (options.icon.hasValue()) {
                fab.applyIcon(options.icon.get() as String, options.iconColor)
            }
            if (options.size.hasValue()) {
                fab.setButtonSize(if ("mini" == options.size.get()) 1 else 0)
            }
            if (options.hideOnScroll.isTrue()) {
                val listener = controller.createScrollListener()
                val handler = fab.scrollHandler
                handler.listener = listener
                listener.target = null
                listener.primary = handler
                listener.secondary = handler
                (listener.dispatcher as com.facebook.react.uimanager.events.EventDispatcherImpl).listeners.add(listener)
            }
            if (options.hideOnScroll.isFalseOrUndefined()) {
                val current = fab.scrollHandler.listener
                if (current != null) {
                    (current.dispatcher as com.facebook.react.uimanager.events.EventDispatcherImpl).listeners.remove(current)
                }
            }
        }

        /**
         * A missing key returns null. A JSON array parses each entry in index order, and any other
         * value is parsed as a single object. optJSONObject returns null for an entry that is not
         * a JSON object, and that null is passed to the parser.
         */
        @JvmStatic
        fun readList(wrapper: ContextWrapper, json: JSONObject, key: String): ArrayList<Any?>? {
            val list = ArrayList<Any?>()
            if (!json.has(key)) {
                return null
            } else {
                val array = json.optJSONArray(key)
                if (array != null) {
                    val items = ArrayList<Any?>()
                    for (index in 0 until array.length()) {
                        items.add(JsonItemParser.parse(wrapper, array.optJSONObject(index)))
                    }
                    list.addAll(items)
                } else {
                    list.add(JsonItemParser.parse(wrapper, json.optJSONObject(key)))
                }
            }
            return list
        }

        /**
         * Keeps the view's existing layout params when present, or builds defaults through the
         * factory. Margins are not changed; the tag records the current left margin. Gravity
         * follows the same BOTTOM plus alignment rule as applyLayout.
         */
        @JvmStatic
        fun applyFabLayout(view: View, options: FabOptions) {
            val params = ViewUtils.layoutParamsOrDefault(
                view,
                CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                LayoutParamsFactory(13),
            ) as CoordinatorLayout.LayoutParams
            view.setTag(io.fitbase.pilatesstudiobykaty.R.id.fab_bottom_margin, params.leftMargin)
            params.gravity = Gravity.BOTTOM
            if (options.alignHorizontally.hasValue()) {
                if ("right" == options.alignHorizontally.get()) {
                    params.gravity = params.gravity or Gravity.RIGHT
                }
                if ("left" == options.alignHorizontally.get()) {
                    params.gravity = params.gravity or Gravity.LEFT
                }
            } else {
                params.gravity = params.gravity or Gravity.RIGHT
            }
            view.layoutParams = params
        }
    }
}
