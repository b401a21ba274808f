/*
 * Packs several roles into one class: `type` selects the role, each constructor stores that role's
 * state in the untyped slots `first` to `fourth`, and each method casts the slots to what its role
 * expects, so it must be called on a holder of that role. A type-15 modal stack keeps controllers
 * in `first` and hands view work to a type-14 presenter in `second`. A type-17 request becomes a
 * type-22 holder through buildPaymentData, and toGooglePayJson turns that holder into a Body. Type
 * 26 turns reflected Java types into type terms, helped by a type-27 eraser. The class also
 * formats numbers, adapts action modes and forwards React modal close requests.
 */
package app.pay

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.util.Pools
import androidx.recyclerview.widget.CommandListenerAdapter
import app.activity.NullChecks
import app.avatar.CallbackLambda
import app.avatar.ShowModalTask
import app.buttons.ButtonController
import app.buttons.ErasureLambda
import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap
import androidx.collection.LongSparseArray
import app.core.EnumOrdinals
import androidx.constraintlayout.solver.SolverVariable
import app.emoji.MetadataList
import app.handlers.MainThreadCallback
import app.intl.AndroidLocaleObject
import app.intl.CompactDisplay
import app.intl.CurrencyDisplay
import app.intl.CurrencySign
import app.intl.FormatStyle
import app.intl.LocaleObject
import app.intl.Notation
import app.intl.NumberFormatter
import app.intl.RoundingType
import app.intl.SignDisplay
import app.intl.UnitDisplay
import app.intl.errors.FormatterException
import app.lambdas.init.ErasureErrorType
import app.lambdas.scope.EnumMemberNames
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.core.internal.view.SupportMenu
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.core.internal.view.SupportMenuItem
import app.modal.ModalOverlay
import app.modal.anim.DismissAnimationJob
import app.modal.anim.DismissAnimationListener
import app.modal.anim.DismissListener
import app.modal.anim.ModalAnimator
import app.modal.anim.ShowAnimationListener
import app.modalhost.ModalHostView
import app.modalhost.RequestCloseListener
import app.options.Alignment
import app.options.ModalPresentationStyle
import app.options.Options
import app.options.OrderSummary
import app.options.SharedHelpers
import params.BoolParam
import params.FractionParam
import params.NumberParam
import params.TextParam
import app.payment.CardBrand
import app.payment.CardTokenType
import app.payment.CurrencyCode
import app.payment.GatewayConfig
import app.payment.GatewayConfigMappings
import app.payment.PaymentItem
import app.payment.Region
import app.payment.request.CountryCodeRequest
import app.payment.request.CurrencyCodeRequest
import app.payment.request.MerchantDetails
import app.payment.request.OrderRequest
import app.payment.request.PaymentMethodRequest
import app.payment.request.PaymentMethodRequestMappings
import app.pools.ObjectPool
import annotations.AnnotationList
import annotations.Annotations
import app.reflect.builtins.BuiltInNames
import app.reflect.builtins.ReflectionTypesModel
import app.reflect.context.ResolutionContext
import app.reflect.deserialized.DeserializedClassModel
import app.reflect.descriptors.ClassFactory
import app.reflect.descriptors.ClassModel
import app.reflect.descriptors.ClassRequest
import app.reflect.descriptors.ModuleModel
import app.reflect.descriptors.TypeParameterModel
import app.reflect.incremental.LookupLocation
import app.reflect.javamodel.JavaArrayTypeModel
import app.reflect.javamodel.JavaClassModel
import app.reflect.javamodel.JavaClassTypeModel
import app.reflect.javamodel.JavaPrimitiveTypeModel
import app.reflect.javamodel.JavaTypeModel
import app.reflect.javamodel.JavaWildcardTypeModel
import app.reflect.jvm.JvmPrimitives
import app.reflect.lazyjava.LazyJavaAnnotationsModel
import app.reflect.lazyjava.TypeParameterResolverModel
import app.reflect.mapping.CollectionMappings
import app.reflect.names.ClassIdModel
import app.reflect.names.NameModel
import app.reflect.naming.DescriptorNames
import app.reflect.platform.AnnotationsHolder
import app.reflect.platform.JavaToKotlinMapper
import app.reflect.platform.TypeFactory
import app.reflect.proto.EnumEntryProto
import app.reflect.proto.names.NameResolverModel
import app.reflect.resolveutil.DescriptorBuiltIns
import app.reflect.runtime.ReflectArrayTypeModel
import app.reflect.runtime.ReflectClassModel
import app.reflect.runtime.ReflectClassTypeModel
import app.reflect.runtime.ReflectPrimitiveTypeModel
import app.reflect.runtime.ReflectTypeParameterModel
import app.reflect.runtime.ReflectWildcardTypeModel
import app.reflect.scopes.MemberScopeModel
import app.reflect.storage.LazyValueImpl
import app.reflect.storage.LockedStorageManager
import app.reflect.storage.MemoizedFunction
import app.reflect.storage.StorageManager
import app.reflect.typeresolve.ErasedBoundSupplier
import app.reflect.typeresolve.ErasureKey
import app.reflect.typeresolve.RawSubstitution
import app.reflect.typeresolve.RawTypeTerm
import app.reflect.typeresolve.TypeResolveUtils
import app.reflect.typeresolve.TypeUsageAttributes
import app.reflect.types.ErrorTypeTerm
import app.reflect.types.ErrorTypes
import app.reflect.types.FlatTypeTerm
import app.reflect.types.LazyTypeTerm
import app.reflect.types.SimpleTypeTerm
import app.reflect.types.TypeArgument
import app.reflect.types.TypeHead
import app.reflect.types.TypeTerm
import app.reflect.types.TypeVariance
import app.reflect.util.NameResolverUtils
import app.screens.Releasable
import app.sync.PendingWork
import app.topbar.TopBarView
import app.topbar.actions.LeftButtonAdder
import app.topbar.anim.TopBarAnimator
import app.topbar.buttons.ButtonBar
import app.topbar.title.TitleComponent
import app.ui.ViewController
import viewutil.ViewUtils
import com.facebook.react.views.modal.ReactModalHostManager
import com.facebook.react.views.modal.RequestCloseEvent
import kotlinx.coroutines.Dispatchers
import net.norsarix.Body
import net.norsarix.ListValue
import net.norsarix.StringValue
import java.math.RoundingMode
import java.text.AttributedCharacterIterator
import java.text.DecimalFormat
import java.text.Format
import java.text.NumberFormat
import java.util.Currency
import java.util.EmptyStackException
import java.util.Locale

/**
 * Implements three interfaces at once, and each role answers only the matching part: a type-0
 * holder serves the ActionModeCallback methods, a holder set up by configure serves the
 * NumberFormatter ones, and a type-8 holder serves onRequestClose.
 */
class PaymentHub : ActionModeCallback, NumberFormatter, RequestCloseListener {

    /** Kind of holder; decides how the four slots below are used. */
    @JvmField
    var type: Int = 0

    /**
     * Its meaning depends on `type`. Examples are the modal list (15), the content view (14), the
     * OrderRequest (17), the ResolutionContext (26), the wrapped ActionMode.Callback (0) and the
     * lock object (10). After configure it is the same DecimalFormat as `second`.
     */
    @JvmField
    var first: Any? = null

    /**
     * Examples are the inner presenter (15), the root CoordinatorLayout (14), the TopBarView read
     * by getView (16), the Context used for wrappers (0), and the DecimalFormat that the formatter
     * setters change.
     */
    @JvmField
    var second: Any? = null

    /**
     * Examples are the ModalOverlay given to each presented modal (15), the ModalAnimator (14),
     * the ActionModeWrapper cache (0), the RawSubstitution (27) and the locale object after
     * configure.
     */
    @JvmField
    var third: Any? = null

    /**
     * Examples are the default modal Options (14), the ButtonBar used by addRightButtons (16), the
     * dependency map read by topologicalVisit (2), the payment methods (17, 22), the memoized
     * lookup function (24, 27) and the FormatStyle after configure.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Delegates to the TopBarAnimator constructor, so the result is a type-16 holder with a fresh
     * animator and no view yet.
     */
    constructor() : this(TopBarAnimator(null))

    /**
     * Fills the slots for a role chosen only by number. Kinds not listed below, 0 and 15 among
     * them, fall to the pool-and-array branch and do not get the setup of the dedicated
     * constructors.
     */
    constructor(kind: Int) {
        type = kind
        when (kind) {
            // Dependency-graph role. topologicalVisit reads `fourth` as a map from each key to its
            // list of dependencies. `third` and `second` have the ArrayList and HashSet types that
            // topologicalVisit takes as its output set and its in-progress set.
            2 -> {
                first = Pools.SimplePool<Any>(10)
                fourth = SimpleArrayMap<Any?, Any?>()
                third = ArrayList<Any?>()
                second = HashSet<Any?>()
            }
            4 -> {
                first = ArrayMap<Any?, Any?>()
                second = SparseArray<Any?>()
                third = LongSparseArray<Any?>()
                fourth = ArrayMap<Any?, Any?>()
            }
            12 -> {
                first = TextParam()
                second = NumberParam()
                third = FractionParam()
                fourth = FractionParam()
            }
            // Unlike the TopBarAnimator constructor, this leaves `second` and `fourth` null, so
            // getView and addRightButtons throw until those slots are assigned.
            16 -> {
                first = TopBarAnimator(null)
            }
            9 -> {
                first = null
                second = ArrayList<Any?>()
                third = null
                fourth = ""
            }
            // Main-looper handler whose callback is this holder. `first` is a plain object usable
            // as a lock by flushPendingWork.
            10 -> {
                first = Any()
                second = Handler(Looper.getMainLooper(), MainThreadCallback(this, 1))
            }
            else -> {
                // Default role: three pools of the same size plus a fixed array of SolverVariable
                // slots.
                first = ObjectPool(256, 1)
                second = ObjectPool(256, 1)
                third = ObjectPool(256, 1)
                fourth = arrayOfNulls<SolverVariable>(32)
            }
        }
    }

    /**
     * Sets only `type` and leaves all four slots null, so any method that reads them needs the
     * caller to assign them first.
     */
    constructor(kind: Int, marker: Int) {
        type = kind
    }

    /**
     * Modal-stack role (type 15). `first` is the stack, with the top at the end. `second` is a
     * type-14 presenter that does the view work. `third` is the overlay that presentModal attaches
     * to every controller it pushes.
     */
    constructor(context: Context) {
        type = 15
        first = ArrayList<Any?>()
        // Resolves to the ModalAnimator constructor, so the presenter starts with default Options
        // and this animator. Its root and content views come later from setRootView and
        // setContentView. Until the root is set, presentModal and dismissModal report an error.
        second = PaymentHub(ModalAnimator(context))
        third = ModalOverlay(context)
    }

    /**
     * Action-mode adapter (type 0). androidx callbacks arrive here and are forwarded to the
     * framework callback in `first`. Modes and menus are wrapped with `second` as the Context and
     * cached in `third` and `fourth`.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        type = 0
        second = context
        first = callback
        third = ArrayList<Any?>()
        fourth = SimpleArrayMap<Any?, Any?>()
    }

    /**
     * Emoji metadata index (type 3). For every metadata entry, its id is written as UTF-16 into
     * `second`, and the entry is inserted into the trie in `third` over its codepoints.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        type = 3
        fourth = typeface
        first = metadataList
        third = androidx.emoji2.text.EmojiTrieNode(1024)
        // Two chars per entry, so an id that needs a surrogate pair still fits. For example, 3
        // entries give a 6-char array, and entry 1 is written starting at index 2.
        second = CharArray((first as MetadataList).listLength() * 2)
        val count = (first as MetadataList).listLength()
        for (i in 0 until count) {
            val metadata = androidx.emoji2.text.EmojiEntry(i, this)
            Character.toChars(metadata.id(), second as CharArray, i * 2)
            // An entry with no codepoints fails with IllegalArgumentException before insertion,
            // since the trie range below would otherwise end at -1.
            require(metadata.codepointCount() > 0) { "invalid metadata codepoint length" }
            (third as androidx.emoji2.text.EmojiTrieNode).put(metadata, 0, metadata.codepointCount() - 1)
        }
    }

    /**
     * React Native modal role (type 8). onRequestClose reads the dispatcher from `first`, the
     * themed context from `second` and the host view from `third`.
     */
    constructor(
        manager: ReactModalHostManager,
        dispatcher: com.facebook.react.uimanager.events.EventDispatcherImpl,
        reactContext: com.facebook.react.uimanager.ThemedReactContext,
        view: ModalHostView,
    ) {
        type = 8
        fourth = manager
        first = dispatcher
        second = reactContext
        third = view
    }

    /**
     * Top-bar role (type 16). `first` is the animator that showIfHidden checks. The view in
     * `second` and the right ButtonBar in `fourth` are not set here.
     */
    constructor(animator: TopBarAnimator) {
        type = 16
        first = animator
    }

    /**
     * Delegates with a null substitution, so the type-27 constructor builds a RawSubstitution
     * around the new holder itself.
     */
    constructor(owner: Any?) : this(null as RawSubstitution?)

    /**
     * Stores the four values as given under any `type`, with no role-specific setup.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        type = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Card-data role (type 21). The number and the CVN are required strings, while either expiry
     * part may be null.
     */
    constructor(cardNumber: String, expiryMonth: String?, expiryYear: String?, cvn: String) {
        type = 21
        first = cardNumber
        second = expiryMonth
        third = expiryYear
        fourth = cvn
    }

    /**
     * Type-13 role, holding the items list, the widget and the Options in the first three slots.
     */
    constructor(items: ArrayList<*>?, widget: androidx.appcompat.widget.SlotHolder?, options: Options?) {
        type = 13
        first = items
        second = widget
        third = options
    }

    /**
     * Presenter role (type 14). `fourth` holds the default Options passed to every resolveOptions
     * call, and `third` holds the animator. `first` (content view) and `second` (root layout) are
     * set later.
     */
    constructor(animator: ModalAnimator) {
        type = 14
        fourth = Options()
        third = animator
    }

    /**
     * Java-type resolution role (type 26). `first` supplies the module, built-ins and storage, and
     * `second` resolves type-parameter classifiers in computeSimpleType. `third` is a type-27
     * eraser built through the Any? constructor, and `fourth` is a RawSubstitution over that
     * eraser.
     */
    constructor(context: ResolutionContext, typeParameterResolver: TypeParameterResolverModel) {
        type = 26
        first = context
        second = typeParameterResolver
        third = PaymentHub(null as Any?)
        fourth = RawSubstitution(third as PaymentHub)
    }

    /**
     * Payment-request role (type 17), read by buildPaymentData. The slot order differs from the
     * parameter order: order goes to `first`, currency to `second` and country to `third`.
     */
    constructor(
        countryCode: CountryCodeRequest,
        currencyCode: CurrencyCodeRequest,
        order: OrderRequest,
        paymentMethods: List<*>,
    ) {
        type = 17
        first = order
        second = currencyCode
        third = countryCode
        fourth = paymentMethods
    }

    /**
     * Upper-bound eraser (type 27). `first` is the storage manager behind the memoized function in
     * `fourth`. A null substitution makes a RawSubstitution bound to this holder.
     */
    constructor(substitution: RawSubstitution?) {
        type = 27
        first = LockedStorageManager("Type parameter upper bound erasion results")
        // A Kotlin lazy value built from an ErasureErrorType bound to this holder; nothing is
        // computed until the value is first read.
        second = lazy(ErasureErrorType(this, 29))
        third = substitution ?: RawSubstitution(this)
        // Erasure results are memoized per ErasureKey; erasedUpperBound reads them through
        // `fourth`.
        fourth = (first as LockedStorageManager).createMemoizedFunction(ErasureLambda(this, 23))
    }

    /**
     * Enum-entry role (type 28) for a deserialized class. `first` maps resolved names to entry
     * protos, `second` is a nullable memoized factory over those entries, and `third` is a lazily
     * computed value.
     */
    constructor(owner: DeserializedClassModel) {
        type = 28
        fourth = owner
        val enumEntries = owner.classProto.enumEntryList
        val descriptor = fourth as DeserializedClassModel
        // Enum entries keyed by their resolved names.
        first = enumEntries.associateBy { entry ->
            NameResolverUtils.nameOf(
                descriptor.context.nameResolver as NameResolverModel,
                (entry as EnumEntryProto).nameIndex,
            )
        }
        // Both factories use the owner's storage manager, which must be a LockedStorageManager or
        // the casts fail.
        val storageManager = (fourth as DeserializedClassModel).context.storageManager()
        val entryFactory = CallbackLambda(11, this, fourth as DeserializedClassModel)
        second = (storageManager as LockedStorageManager).createMemoizedNullable(entryFactory)
        val lazyStorageManager = (fourth as DeserializedClassModel).context.storageManager()
        val scopeFactory = EnumMemberNames(this, 7)
        third = LazyValueImpl(lazyStorageManager as LockedStorageManager, scopeFactory)
    }

    /**
     * Domain payment data (type 22). buildPaymentData produces it and toGooglePayJson reads it,
     * using the same slot order as the request: order, currency, country, methods.
     */
    constructor(
        order: OrderSummary,
        currencyCode: CurrencyCode,
        countryCode: Region,
        paymentMethods: ArrayList<*>,
    ) {
        type = 22
        first = order
        second = currencyCode
        third = countryCode
        fourth = paymentMethods
    }

    /**
     * Class-lookup role (type 24): two memoized functions over the given storage manager.
     * findClassDescriptor queries only the one in `fourth`.
     */
    constructor(storageManager: StorageManager, module: ModuleModel) {
        type = 24
        first = storageManager
        second = module
        third = (storageManager as LockedStorageManager).createMemoizedFunction(ClassFactory(1, this))
        fourth = (storageManager as LockedStorageManager).createMemoizedFunction(ClassFactory(0, this))
    }

    /**
     * Converts a type-17 request into a type-22 holder. The order becomes an OrderSummary with a
     * labeled total and mapped items, and each request enum is mapped by ordinal to a domain
     * value. Any ordinal without a mapping throws UncheckedFailure.
     */
    fun buildPaymentData(): PaymentHub {
        val order = first as OrderRequest
        val total = app.values.LabeledValue(order.totalLabel, order.totalAmount, 4)
        val itemRequests = order.items
        // A missing item list gives an empty list, so the summary always holds a non-null list.
        val items: ArrayList<PaymentItem> = if (itemRequests != null) {
            ArrayList(itemRequests.map { item ->
                val itemType = if (item.type != 0) {
                    // Set item types shift by one, from ordinals 0..3 to 1..4 (for example,
                    // ordinal 2 becomes 3). This keeps them distinct from 0, which marks an item
                    // with no type.
                    when (EnumOrdinals.ordinalOf(item.type)) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        3 -> 4
                        else -> throw androidx.fragment.app.UncheckedFailure(19, 0)
                    }
                } else {
                    0
                }
                val quantityRequest = item.quantity
                // A quantity becomes a LabeledValue with its count rendered as a string; a missing
                // quantity stays null.
                val quantity = if (quantityRequest != null) {
                    app.values.LabeledValue(quantityRequest.count.toString(), quantityRequest.label, 3)
                } else {
                    null
                }
                PaymentItem(item.label, item.amount, itemType, quantity)
            })
        } else {
            ArrayList()
        }
        val summary = OrderSummary(order.id, total, items)
        // Currency and country are taken as plain values from their request wrappers.
        val currencyCode = (second as CurrencyCodeRequest).value
        val countryCode = (third as CountryCodeRequest).value
        val methods = (fourth as List<PaymentMethodRequest>).map { method ->
            val authMethods = ArrayList(method.authMethods.map { authMethod ->
                when (authMethod.ordinal) {
                    // Ordinal 0 becomes PAN_ONLY and ordinal 1 becomes CLOUD_TOKEN; any other
                    // ordinal throws.
                    0 -> CardTokenType.PAN_ONLY
                    1 -> CardTokenType.CLOUD_TOKEN
                    else -> throw androidx.fragment.app.UncheckedFailure(19, 0)
                }
            })
            // Only methods whose mapped type is 1 are supported, and they become card
            // GatewayConfigs. Any other type stops the whole conversion with UncheckedFailure.
            when (PaymentMethodRequestMappings.typeOrdinals[EnumOrdinals.ordinalOf(method.type)]) {
                1 -> {
                    // Card networks map by ordinal in enum order, so reordering the request enum
                    // changes which brand each value becomes.
                    val networks = ArrayList(method.cardNetworks.map { network ->
                        when (network.ordinal) {
                            0 -> CardBrand.amex
                            1 -> CardBrand.discover
                            2 -> CardBrand.jcb
                            3 -> CardBrand.masterCard
                            4 -> CardBrand.visa
                            5 -> CardBrand.mir
                            6 -> CardBrand.unionPay
                            7 -> CardBrand.uzCard
                            8 -> CardBrand.maestro
                            9 -> CardBrand.visaElectron
                            else -> throw androidx.fragment.app.UncheckedFailure(19, 0)
                        }
                    })
                    GatewayConfig(authMethods, method.gateway, networks, method.gatewayMerchantId)
                }
                else -> throw androidx.fragment.app.UncheckedFailure(19, 0)
            }
        }
        // Resolves to the OrderSummary constructor, so the result is a type-22 holder with its
        // slots in the order toGooglePayJson expects.
        return PaymentHub(summary, currencyCode, countryCode, ArrayList(methods))
    }

    /**
     * Type 14 counts the children of the root layout in `second`, so setRootView must run first.
     * Other types, such as the stack, check the list in `first`.
     */
    fun isStackEmpty(): Boolean {
        return when (this.type) {
            14 -> {
                val rootView = second as CoordinatorLayout
                rootView.childCount == 0
            }
            else -> (first as List<*>).isEmpty()
        }
    }

    /**
     * Completes a show on the presenter. It notifies the new controller, detaches the previous
     * controller's view unless the new modal is OverCurrentContext, and then reports success with
     * the controller id.
     */
    fun finishShowingModal(
        controller: ViewController,
        previous: ViewController?,
        listener: CommandListenerAdapter,
    ) {
        controller.onViewDidAppear()
        // Removing the previous view leaves only the top modal attached. dismissModal re-adds a
        // detached view at index 0 when that controller is uncovered again. OverCurrentContext
        // keeps the previous view attached beneath the new modal.
        if (previous != null &&
            controller.resolveOptions(fourth as Options).modalOptions.presentationStyle != ModalPresentationStyle.OverCurrentContext
        ) {
            val parentView = previous.view
            if (parentView != null && parentView.parent != null) {
                (parentView.parent as ViewManager).removeView(parentView)
            }
        }
        listener.onSuccess(controller.id)
    }

    /**
     * Removes the modal that contains componentId from the stack and hides it. The next visible
     * controller is re-attached and notified, then the modal is either animated out or destroyed
     * at once. Returns true once dismissal has started, and the outcome reaches listener through
     * DismissListener. On failure it calls listener.onError and returns false.
     */
    fun dismissModal(
        componentId: String?,
        root: ViewController?,
        listener: CommandListenerAdapter,
    ): Boolean {
        val modals = first as MutableList<ViewController>
        var modalToDismiss: ViewController? = null
        // The first modal, counted from the bottom of the stack, for which findController returns
        // non-null is the one dismissed.
        for (modal in modals) {
            if (modal.findController(componentId) != null) {
                modalToDismiss = modal
                break
            }
        }
        val message: String
        if (modalToDismiss != null) {
            var next: ViewController? = null
            // Computed before removal, because removal changes which modal is on top.
            val isDismissingTopModal = !isStackEmpty() && peekTopModal() == modalToDismiss
            modals.remove(modalToDismiss)
            // If the stack is now empty, the root is shown again. If the top modal was dismissed
            // and others remain, the new top is shown. Dismissing a lower modal leaves next null
            // and re-attaches nothing. For example, with stack [A, B, C], dismissing C gives next
            // B, and dismissing B gives null.
            if (isStackEmpty()) {
                next = root
            } else if (isDismissingTopModal) {
                next = modals[modals.size - 1]
            }

            // This fails only when the last remaining modal was the top one and root is null.
            if (!isDismissingTopModal || next != null) {
                val presenter = second as PaymentHub
                val dismissListener = DismissListener(this, listener, modalToDismiss)
                // The presenter's root layout, which is null until setRootView runs; the error
                // below reports that case.
                var container: ViewGroup? = presenter.second as CoordinatorLayout?
                if (container == null) {
                    dismissListener.onError("Can not dismiss modal before activity is created")
                } else {
                    if (next != null) {
                        // The root goes back into the content view, while a modal goes back into
                        // the modal root layout. Index 0 puts it beneath any modal still attached
                        // there.
                        if (next === root) {
                            container = presenter.first as ViewGroup
                        }
                        val nextView = next.view
                        if (nextView != null && nextView.parent == null) {
                            container.addView(next.view, 0)
                        }
                        next.onViewDidAppear()
                    }
                    val options = modalToDismiss.resolveOptions(presenter.fourth as Options)
                    // An enabled or undefined exit animation runs as a job on
                    // Dispatchers.Main.immediate, which runs it at once when already on the main
                    // thread. It reports through DismissAnimationListener.
                    if (options.animations.dismissModal.exit.enabled.isTrueOrUndefined()) {
                        val animator = presenter.third as ModalAnimator
                        val animationOptions = options.animations.dismissModal
                        val animationListener = DismissAnimationListener(presenter, dismissListener, modalToDismiss)
                        SharedHelpers.launchIn(
                            Dispatchers.Main.immediate,
                            DismissAnimationJob(animator, modalToDismiss, animationListener, animationOptions, next, null),
                        )
                    } else {
                        // Without an animation, success is reported before the controller is
                        // destroyed.
                        dismissListener.onSuccess(modalToDismiss.id)
                        modalToDismiss.destroy()
                        // The modal root layout is hidden once no modal remains.
                        if (presenter.isStackEmpty()) {
                            (presenter.second as CoordinatorLayout).setVisibility(View.GONE)
                        }
                    }
                }
                // True means dismissal has started; with an animation it completes later.
                return true
            }
            message = "Could not dismiss modal"
        } else {
            message = "Nothing to dismiss"
        }
        listener.onError(message)
        return false
    }

    /**
     * Holds the lock object from `first` (type 10) while `third` is passed to PendingWork.flush. A
     * null `first` throws NullPointerException.
     */
    fun flushPendingWork() {
        synchronized(first!!) {
            PendingWork.flush(third)
        }
    }

    /**
     * Returns true only when the stack is non-empty and the top modal's resolved presentation
     * style is OverCurrentContext. It runs on the type-15 holder, whose presenter supplies the
     * default Options.
     */
    fun isTopModalOverContext(): Boolean {
        if (!isStackEmpty()) {
            val presenter = second as PaymentHub
            if (peekTopModal().resolveOptions(presenter.fourth as Options).modalOptions.presentationStyle ==
                ModalPresentationStyle.OverCurrentContext
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Type 14 stores the defaults. Any other type forwards to its presenter in `second`, which
     * must be a PaymentHub.
     */
    fun setPresentationOptions(options: Options) {
        when (this.type) {
            14 -> {
                fourth = options
            }
            else -> (second as PaymentHub).setPresentationOptions(options)
        }
    }

    /**
     * The modal-stack holder also points its overlay's content layout at the same root, so the
     * overlay and the presenter share one layout.
     */
    fun setRootView(rootView: CoordinatorLayout) {
        when (this.type) {
            14 -> {
                second = rootView
            }
            else -> {
                (second as PaymentHub).setRootView(rootView)
                (third as ModalOverlay).contentLayout = rootView
            }
        }
    }

    /**
     * Forwards the same way as setPresentationOptions; only the type-14 presenter keeps the
     * content view.
     */
    fun setContentView(contentView: CoordinatorLayout) {
        when (this.type) {
            14 -> {
                first = contentView
            }
            else -> (second as PaymentHub).setContentView(contentView)
        }
    }

    /**
     * Attaches the component's view to the title bar with the component's title alignment.
     * Alignment.Default is used when there are no title options or no alignment.
     */
    fun setTitleComponent(component: TitleComponent) {
        val topBar = getView()
        val viewGroup = component.requireView()
        val titleOptions = component.titleOptions
        val alignment = if (titleOptions != null) titleOptions.alignment as Alignment? else null
        topBar.titleBar.attachComponent(viewGroup, alignment ?: Alignment.Default)
    }

    fun showIfHidden() {
        // Does nothing while the animator is running, so a running animation is not interrupted.
        // Otherwise it shows the view and then sets it to VISIBLE.
        if (!ViewUtils.isVisible(getView()) && !(first as TopBarAnimator).animator.isRunning) {
            ViewUtils.show(getView())
            getView().setVisibility(View.VISIBLE)
        }
    }

    /**
     * The top of the stack is the last list element. An empty stack throws EmptyStackException
     * rather than an index error.
     */
    fun peekTopModal(): ViewController {
        if ((first as List<*>).isEmpty()) {
            throw EmptyStackException()
        } else {
            val modals = first as List<ViewController>
            return modals[modals.size - 1]
        }
    }

    /**
     * Returns the type-16 top bar view. A null `second` throws the same error an unset lateinit
     * property would.
     */
    fun getView(): TopBarView {
        return second as TopBarView?
            ?: throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
    }

    /**
     * Pushes and shows a modal. On the stack holder it records the controller, gives it the
     * overlay, and delegates to the presenter. On the presenter it attaches the view full-size to
     * the root layout, then animates it in, defers the show until the controller is ready, or
     * finishes at once.
     */
    fun presentModal(
        controller: ViewController,
        previous: ViewController?,
        listener: CommandListenerAdapter,
    ) {
        when (this.type) {
            14 -> {
                // With no root layout, nothing is attached and the listener gets an error.
                if (second as CoordinatorLayout? == null) {
                    listener.onError("Can not show modal before activity is created")
                } else {
                    val options = controller.resolveOptions(fourth as Options)
                    val transition = options.animations.showModal.enter
                    // The controller learns whether to wait for render before its view is added.
                    controller.setWaitForRender(transition.waitForRender)
                    (second as CoordinatorLayout).setVisibility(View.VISIBLE)
                    (second as CoordinatorLayout).addView(
                        controller.requireView(),
                        CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                    )
                    val runnable: Runnable
                    // Animation is enabled or undefined here. With no element transitions, no
                    // shared elements and no waitForRender, the animator starts now. Otherwise
                    // ShowModalTask runs once the controller reports ready.
                    if (transition.enabled.isTrueOrUndefined()) {
                        val waitForRender = transition.waitForRender.isTrue()
                        val hasSharedElements = transition.sharedElements.hasValue()
                        // The non-short-circuit `or` evaluates all three flags, and any one of
                        // them defers the show.
                        val hasTransitions = transition.elementTransitions.hasValue() or hasSharedElements or waitForRender
                        if (!BoolParam(hasTransitions).isTrue()) {
                            (third as ModalAnimator).show(
                                controller,
                                previous,
                                options.animations.showModal,
                                ShowAnimationListener(this, controller, previous, listener),
                            )
                            return
                        }
                        runnable = ShowModalTask(this, controller, previous, options, listener, 2)
                    } else {
                        // Animation is disabled here. The show finishes immediately unless
                        // waitForRender asks to wait, in which case DetachTask runs once the
                        // controller is ready.
                        if (!transition.waitForRender.isTrue()) {
                            finishShowingModal(controller, previous, listener)
                            return
                        }
                        runnable = app.tasks.DetachTask(this, controller, previous, listener, 3)
                    }
                    controller.runOnceReady(runnable)
                }
            }
            else -> {
                // The controller to cover is the current top if there is one, otherwise the
                // caller's previous. It is read before the push, since afterwards the top is the
                // new controller.
                val anchorModal = if (!isStackEmpty()) {
                    peekTopModal()
                } else {
                    previous
                }
                (first as MutableList<ViewController>).add(controller)
                controller.overlay = third as ModalOverlay
                (second as PaymentHub).presentModal(controller, anchorModal, listener)
            }
        }
    }

    /**
     * Serializes a type-22 holder to a Body: country and currency codes chosen by enum ordinal,
     * the merchant, the order with optional items, the payment methods and a fixed version of 2.
     * Any enum with an unmapped ordinal throws UncheckedFailure.
     */
    fun toGooglePayJson(merchantDetails: MerchantDetails): Body {
        val paymentData = Body()
        paymentData.putString(
            "country_code", when ((this.third as Region).ordinal) {
                0 -> "RU"
                1 -> "US"
                else -> throw androidx.fragment.app.UncheckedFailure(19, 0)
            }
        )
        paymentData.putString(
            "currency_code", when ((second as CurrencyCode).ordinal) {
                0 -> "AED"
                1 -> "AMD"
                2 -> "AUD"
                3 -> "AZN"
                4 -> "BGN"
                5 -> "BRL"
                6 -> "BYN"
                7 -> "CAD"
                8 -> "CHF"
                9 -> "CNY"
                10 -> "CZK"
                11 -> "EUR"
                12 -> "GBP"
                13 -> "GEL"
                14 -> "HKD"
                15 -> "INR"
                16 -> "KGS"
                17 -> "KZT"
                18 -> "PLN"
                19 -> "RON"
                20 -> "RUB"
                21 -> "SEK"
                22 -> "TRY"
                23 -> "UAH"
                24 -> "USD"
                25 -> "UZS"
                26 -> "ZAR"
                else -> throw androidx.fragment.app.UncheckedFailure(19, 0)
            }
        )
        val merchant = Body()
        merchant.putString("id", merchantDetails.id)
        merchant.putString("name", merchantDetails.name)
        // putValue takes the value first and the key second.
        paymentData.putValue(merchant, "merchant")

        val order = first as OrderSummary
        // Stays null for an empty item list, which leaves the items key out; for example, an order
        // with no items yields an order object with only id and total.
        val items: ListValue?
        if (order.items.size > 0) {
            val itemList = ArrayList<Any?>()
            for (item in order.items as List<PaymentItem>) {
                val itemJson = Body()
                itemJson.putString("label", item.label)
                itemJson.putString("amount", item.amount)
                // Item type 0 leaves out the type key; other values map through
                // EnumOrdinals.ordinalOf to one of four names.
                val itemType = if (item.itemType != 0) {
                    when (EnumOrdinals.ordinalOf(item.itemType)) {
                        0 -> "PICKUP"
                        1 -> "SHIPPING"
                        2 -> "DISCOUNT"
                        3 -> "PROMOCODE"
                        else -> throw androidx.fragment.app.UncheckedFailure(19, 0)
                    }
                } else {
                    null
                }
                if (itemType != null) {
                    itemJson.putString("type", itemType)
                }
                // The quantity is nested only when it converts to a non-null Body.
                val quantity = item.quantity?.toBody()
                if (quantity != null) {
                    NullChecks.putValue(itemJson.fields, "quantity", quantity)
                }
                itemList.add(itemJson)
            }
            items = ListValue(itemList)
        } else {
            items = null
        }
        val orderJson = Body()
        orderJson.putString("id", order.id)
        orderJson.putValue((order.total as app.values.LabeledValue).toBody(), "total")
        if (items != null) {
            NullChecks.putValue(orderJson.fields, "items", items)
        }
        paymentData.putValue(orderJson, "order")

        val methods = ArrayList<Any?>()
        // Each method becomes an object with allowed_auth_methods, and card methods add type,
        // gateway, allowed_card_networks and gateway_merchant_id. A non-card method throws, and no
        // Body is returned.
        for (method in fourth as List<GatewayConfig>) {
            val methodJson = Body()
            val authMethods = ArrayList<Any?>()
            for (authMethod in method.authMethods as List<CardTokenType>) {
                val name = when (authMethod.ordinal) {
                    0 -> "PAN_ONLY"
                    1 -> "CLOUD_TOKEN"
                    else -> throw androidx.fragment.app.UncheckedFailure(19, 0)
                }
                authMethods.add(StringValue(name))
            }
            methodJson.putValue(ListValue(authMethods), "allowed_auth_methods")
            when (GatewayConfigMappings.typeOrdinals[EnumOrdinals.ordinalOf(method.methodType)]) {
                1 -> {
                    methodJson.putString("type", "CARD")
                    methodJson.putString("gateway", method.gateway)
                    val networks = ArrayList<Any?>()
                    // Networks are written in list order, with uppercase names chosen by CardBrand
                    // ordinal.
                    for (brand in method.cardNetworks as List<CardBrand>) {
                        val name = when (brand.ordinal) {
                            0 -> "AMEX"
                            1 -> "DISCOVER"
                            2 -> "JCB"
                            3 -> "MASTERCARD"
                            4 -> "VISA"
                            5 -> "MIR"
                            6 -> "UNIONPAY"
                            7 -> "UZCARD"
                            8 -> "MAESTRO"
                            9 -> "VISAELECTRON"
                            else -> throw androidx.fragment.app.UncheckedFailure(19, 0)
                        }
                        networks.add(StringValue(name))
                    }
                    methodJson.putValue(ListValue(networks), "allowed_card_networks")
                    methodJson.putString("gateway_merchant_id", method.gatewayMerchantId)
                    methods.add(methodJson)
                }
                else -> throw androidx.fragment.app.UncheckedFailure(19, 0)
            }
        }
        paymentData.putValue(ListValue(methods), "payment_methods")
        // putInt also takes the value before the key.
        paymentData.putInt(2, "version")
        return paymentData
    }

    /**
     * Wraps the parameter, the raw flag and the usage attributes in an ErasureKey, and returns the
     * result of the function in `fourth` for that key as a TypeTerm.
     */
    fun erasedUpperBound(
        typeParameter: TypeParameterModel,
        isRaw: Boolean,
        typeAttr: TypeUsageAttributes,
    ): TypeTerm {
        val erasures = fourth as MemoizedFunction
        val key = ErasureKey(typeParameter, isRaw, typeAttr)
        return erasures.invoke(key) as TypeTerm
    }

    fun setTitleAlignment(alignment: Alignment) {
        getView().titleBar.setTitleBarAlignment(alignment)
    }

    /**
     * Clears the navigation icon and the existing left buttons before adding, so repeated calls
     * replace the buttons rather than append to them.
     */
    fun addLeftButtons(toAdd: ArrayList<*>) {
        getView().titleBar.getLeftButtonBar().setNavigationIcon(null as Drawable?)
        getView().titleBar.getLeftButtonBar().clearButtons()
        ViewUtils.forEachItem(toAdd, LeftButtonAdder(0, this))
    }

    /**
     * Clears the right bar, then adds the buttons in reverse with menu order index*10. For
     * example, [A, B, C] adds C at 0, B at 10 and A at 20. The ButtonBar in `fourth` is checked
     * once per button, so an empty list never reaches that check.
     */
    fun addRightButtons(toAdd: ArrayList<*>) {
        getView().titleBar.getRightButtonBar().clearButtons()
        toAdd.reversed().forEachIndexed { index, item ->
            val rightButton = item as ButtonController
            val rightButtonBar = fourth as ButtonBar?
                ?: throw UninitializedPropertyAccessException("lateinit property rightButtonBar has not been initialized")
            rightButton.addToMenu(rightButtonBar, index * 10)
        }
    }

    /**
     * Type 13 releases `fourth`. For the stack holder, every modal is destroyed, bottom first,
     * before the list is cleared.
     */
    fun clearAll() {
        when (this.type) {
            13 -> (fourth as Releasable).release()
            else -> {
                for (modal in first as List<ViewController>) {
                    modal.destroy()
                }

                (first as MutableList<*>).clear()
            }
        }

    }

    /**
     * Depth-first post-order walk over the dependency map in `fourth`: each key is appended to
     * sorted only after all its dependencies. sorted also serves as the finished set, and keySet
     * holds the keys on the current path, so meeting a path key again means a cycle. For example,
     * with a→[b] and b→[c], visiting a appends c, then b, then a.
     */
    fun topologicalVisit(
        key: Any?,
        sorted: ArrayList<Any?>,
        keySet: HashSet<Any?>,
    ) {

        // Keys already placed are skipped, so a shared dependency appears only once.
        if (sorted.contains(key)) {
            return
        }

        // A key still on the current path means the graph loops back on itself, as in a→[b],
        // b→[a].
        if (keySet.contains(key)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }

        keySet.add(key)

        val graph = fourth as SimpleArrayMap<Any?, Any?>
        // Keys absent from the map have no dependencies and are appended directly.
        val dependencies = graph.getOrDefault(key, null) as ArrayList<Any?>?
        if (dependencies != null) {
            val size = dependencies.size
            for (i in 0 until size) {
                topologicalVisit(
                    dependencies[i],
                    sorted,
                    keySet
                )
            }
        }

        // Leaving the path before appending lets other branches reach this key later without a
        // false cycle.
        keySet.remove(key)
        sorted.add(key)
    }

    /**
     * Passes the configuration to every stacked modal, bottom first.
     */
    fun propagateConfiguration(configuration: Configuration) {
        for (modal in first as List<ViewController>) {
            modal.onConfigurationChanged(configuration)
        }
    }

    /**
     * Type-24 lookup: wraps the class id and the parameter counts in a ClassRequest and returns
     * the function's result.
     */
    fun findClassDescriptor(classId: ClassIdModel, parameterCounts: List<Int>): ClassModel {
        val classes = fourth as MemoizedFunction
        val request = ClassRequest(classId, parameterCounts)
        return classes.invoke(request) as ClassModel
    }

    /**
     * Returns the cached wrapper whose mode is the same instance, so repeated callbacks for one
     * androidx mode share one framework wrapper. A new mode gets a new wrapper, which is cached
     * for later calls.
     */
    fun wrapActionMode(mode: androidx.appcompat.view.ActionMode?): ActionModeWrapper {
        val wrappers = third as ArrayList<ActionModeWrapper?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i]
            if (wrapper != null && wrapper.mode === mode) {
                return wrapper
            }
        }

        val wrapper = ActionModeWrapper(second as Context, mode)
        wrappers.add(wrapper)

        return wrapper
    }

    /**
     * Wraps each SupportMenu once and reuses that wrapper on later callbacks for the same menu.
     */
    fun menuFor(menuModel: SupportMenu?): Menu {
        val menus = fourth as SimpleArrayMap<Any?, Any?>
        var menu = menus.getOrDefault(menuModel, null) as Menu?
        if (menu == null) {
            menu = MenuWrapperICS(second as Context, menuModel)
            menus.put(menuModel, menu)
        }
        return menu
    }

    /**
     * Builds the Kotlin type for a Java array. A primitive component gives the built-in primitive
     * array type, and other components are transformed recursively. Outside annotation parameters,
     * the result is flexible between a non-null form and a nullable upper form.
     */
    fun transformArrayType(
        arrayType: JavaArrayTypeModel,
        attributes: TypeUsageAttributes,
        isVararg: Boolean,
    ): FlatTypeTerm {
        val componentType = (arrayType as ReflectArrayTypeModel).componentType
        val primitiveType = if (componentType is JavaPrimitiveTypeModel) componentType else null
        val primitiveKind = if (primitiveType != null) {
            val javaClass = (primitiveType as ReflectPrimitiveTypeModel).reflectType
            // void maps to no primitive kind and falls through to the object-array path.
            if (javaClass != Void.TYPE) JvmPrimitives.byName(javaClass.name).primitiveKind() else null
        } else {
            null
        }
        val annotations = LazyJavaAnnotationsModel(first as ResolutionContext, arrayType, true)
        val forAnnotationParameter = attributes.forAnnotationParameter
        if (primitiveKind != null) {
            val arrayTerm = (first as ResolutionContext).module().builtIns().primitiveArrayTypeOf(primitiveKind)
            val flatTerm: FlatTypeTerm = arrayTerm
            val merged = annotations + flatTerm.annotations
            arrayTerm.withAnnotations(if (merged.isEmpty()) AnnotationsHolder.empty else AnnotationList(merged, 0))
            // For example, int[] in a method signature gives IntArray..IntArray?, while in an
            // annotation parameter it gives just IntArray.
            return if (!forAnnotationParameter) {
                TypeFactory.flexibleType(arrayTerm, arrayTerm.makeNullableAs(true))
            } else {
                flatTerm
            }
        }
        val componentTerm = transformJavaType(
            componentType,
            TypeResolveUtils.attributes(2, forAnnotationParameter, null, 2),
        )
        val builtIns = (first as ResolutionContext).module().builtIns()
        // Annotation parameters get a single array that is not flexible. A vararg uses OUT
        // variance, so String... becomes Array<out String>.
        if (forAnnotationParameter) {
            val variance = if (!isVararg) TypeVariance.INVARIANT else TypeVariance.OUT_VARIANCE
            return builtIns.arrayTypeOf(variance, componentTerm, annotations)
        }
        // For example, String[] becomes Array<String>..Array<out String>?, with an invariant lower
        // bound and a nullable, out-projected upper bound.
        return TypeFactory.flexibleType(
            builtIns.arrayTypeOf(TypeVariance.INVARIANT, componentTerm, annotations),
            builtIns.arrayTypeOf(TypeVariance.OUT_VARIANCE, componentTerm, annotations).makeNullableAs(true),
        )
    }

    /**
     * Maps a reflected Java type to a TypeTerm by kind. Primitives become built-in primitive types
     * (void becomes Unit), class types become simple, flexible or raw types, arrays go through
     * transformArrayType, and wildcards become their bound. A null type or an unbounded wildcard
     * gives the default bound type, and any other kind throws UnsupportedOperationException.
     */
    fun transformJavaType(javaType: JavaTypeModel?, attributes: TypeUsageAttributes): TypeTerm {
        val result: TypeTerm
        if (javaType is JavaPrimitiveTypeModel) {
            val javaClass = (javaType as ReflectPrimitiveTypeModel).reflectType
            val primitiveKind = if (javaClass != Void.TYPE) {
                JvmPrimitives.byName(javaClass.name).primitiveKind()
            } else {
                null
            }
            val builtIns = (first as ResolutionContext).module().builtIns()
            result = if (primitiveKind != null) {
                builtIns.primitiveTypeOf(primitiveKind)
            } else {
                builtIns.unitType()
            }
        } else if (javaType is JavaClassTypeModel) {
            // Annotation parameters and usage 1 need one exact type; everything else becomes a
            // flexible range.
            val useFlexible = !attributes.forAnnotationParameter && attributes.usage != 1
            val classType = javaType as ReflectClassTypeModel
            val isRaw = classType.isRaw()
            // Exact case: a non-raw type in an annotation parameter or with usage 1 is a single
            // simple type.
            if (!isRaw && !useFlexible) {
                val simpleType = computeSimpleType(classType, attributes, null)
                if (simpleType != null) {
                    return simpleType
                }
            } else {
                // Flexible case: the lower bound uses flexibility 3, which is non-null, and the
                // upper bound uses flexibility 2, which is nullable unless usage is 1 or it is an
                // annotation parameter. For example, String gives String..String?. Raw types
                // become a RawTypeTerm over the same pair.
                val lowerBound = computeSimpleType(classType, attributes.withFlexibility(3), null)
                if (lowerBound != null) {
                    val upperBound = computeSimpleType(classType, attributes.withFlexibility(2), lowerBound)
                    if (upperBound != null) {
                        if (isRaw) {
                            return RawTypeTerm(lowerBound, upperBound)
                        }
                        return TypeFactory.flexibleType(lowerBound, upperBound)
                    }
                }
            }
            // Any null result above ends here as an error type that names the reflected class.
            result = unresolvedJavaClass(classType)
        } else if (javaType is JavaArrayTypeModel) {
            result = transformArrayType(javaType, attributes, false)
        } else {
            if (javaType is JavaWildcardTypeModel) {
                // A wildcard resolves to its bound's type; a wildcard without a bound falls to the
                // default bound below.
                val bound = (javaType as ReflectWildcardTypeModel).bound()
                if (bound != null) {
                    return transformJavaType(bound, attributes)
                }
            } else if (javaType != null) {
                throw UnsupportedOperationException("Unsupported type: $javaType")
            }
            result = (first as ResolutionContext).module().builtIns().defaultBoundType()
        }
        return result
    }

    /**
     * Builds the type arguments of a class type against the head's parameters. Raw or
     * argument-less uses get erased projections, a count mismatch gets error arguments, and
     * otherwise each Java argument gets one projection.
     */
    fun computeArguments(
        javaType: JavaClassTypeModel,
        attributes: TypeUsageAttributes,
        typeHead: TypeHead,
    ): List<TypeArgument> {
        val classType = javaType as ReflectClassTypeModel
        // Raw types and missing arguments get erased projections for every parameter.
        val eraseArguments = if (!classType.isRaw()) {
            // For example, a bare use of a generic class with no arguments is erased the same way
            // as a raw one.
            if (classType.typeArguments().isEmpty()) {
                typeHead.parameters.isNotEmpty()
            } else {
                false
            }
        } else {
            true
        }
        val parameters: List<TypeParameterModel> = typeHead.parameters
        if (eraseArguments) {
            return parameters.map { parameter ->
                if (SharedHelpers.hasRecursiveBounds(parameter, null, attributes.visitedParameters)) {
                    TypeResolveUtils.starProjectionOf(parameter, attributes)
                } else {
                    val storageManager = (first as ResolutionContext).storageManager()
                    val boundSupplier = ErasedBoundSupplier(this, parameter, classType, attributes, typeHead)
                    // ErasedBoundSupplier provides the bound, and LazyTypeTerm holds it with the
                    // context's storage manager, so nothing is computed here.
                    val erasedBound = LazyTypeTerm(storageManager, boundSupplier)
                    // A raw type keeps its attributes, while an argument-less non-raw use switches
                    // to flexibility 1.
                    val argumentAttributes = if (classType.isRaw()) attributes else attributes.withFlexibility(1)
                    RawSubstitution.projectionFor(parameter, argumentAttributes, erasedBound)
                }
            }
        }
        // A count mismatch gives one error-type argument per parameter, each named after its
        // parameter.
        if (parameters.size != classType.typeArguments().size) {
            return parameters.map { parameter ->
                TypeArgument(ErrorTypes.createErrorType(parameter.name.asString()))
            }.toList()
        }
        return classType.typeArguments().withIndex().map { (index, argument) ->
            val parameter = parameters[index]
            val argumentAttributes = TypeResolveUtils.attributes(2, false, null, 3)
            if (argument is JavaWildcardTypeModel) {
                val wildcard = argument as ReflectWildcardTypeModel
                val bound = wildcard.bound()
                val upperBounds = wildcard.reflectType.upperBounds
                // An extends-wildcard has its bound as its sole upper bound and becomes OUT. A
                // super-wildcard has Object as its sole upper bound and becomes IN. For example, ?
                // extends Number gives out Number, and ? super Integer gives in Integer.
                val variance = if (upperBounds.singleOrNull() != Any::class.java) {
                    TypeVariance.OUT_VARIANCE
                } else {
                    TypeVariance.IN_VARIANCE
                }
                // A wildcard without a bound, or one whose variance clashes with the parameter's
                // declared variance, becomes a star projection.
                val compatible = parameter.variance() == TypeVariance.INVARIANT || variance == parameter.variance()
                if (bound != null && compatible) {
                    SharedHelpers.createProjection(
                        transformJavaType(bound, TypeResolveUtils.attributes(2, false, null, 3)),
                        variance,
                        parameter,
                    )
                } else {
                    TypeResolveUtils.starProjectionOf(parameter, argumentAttributes)
                }
            } else {
                // Plain arguments are invariant; for example, Map<String, Integer> gives String
                // and Integer as invariant arguments.
                TypeArgument(transformJavaType(argument, argumentAttributes), TypeVariance.INVARIANT)
            }
        }.toList()
    }

    /**
     * Resolves a class type's head and arguments into a SimpleTypeTerm, or returns null when a
     * type parameter can't be resolved. When lowerResult is given (the upper-bound pass), its
     * annotations are reused. If the head also matches and the type isn't raw, the lower result is
     * simply made nullable.
     */
    fun computeSimpleType(
        javaType: JavaClassTypeModel,
        attributes: TypeUsageAttributes,
        lowerResult: SimpleTypeTerm?,
    ): SimpleTypeTerm? {
        val annotations: Annotations = if (lowerResult == null) {
            LazyJavaAnnotationsModel(first as ResolutionContext, javaType, false)
        } else {
            lowerResult.annotations
        }
        val classType = javaType as ReflectClassTypeModel
        // A reflected type without a classifier throws UnsupportedOperationException.
        val classifier = classType.classifier
            ?: throw UnsupportedOperationException("Type not found: " + classType.reflectType)
        val usage = attributes.usage
        val flexibility = attributes.flexibility
        val forAnnotationParameter = attributes.forAnnotationParameter
        val typeHead: TypeHead?
        if (classifier is JavaClassModel) {
            val javaClass: JavaClassModel = classifier
            val fqName = (javaClass as ReflectClassModel).fqName()
            var descriptor: ClassModel?
            if (forAnnotationParameter && fqName == TypeResolveUtils.classFqName) {
                // Annotation parameter whose class is TypeResolveUtils.classFqName. The classifier
                // is looked up in the reflection types' scope under the capitalized name of the
                // first ReflectionTypesModel property. If that fails, it falls back to
                // notFoundClasses with the lookup's parameter count.
                val reflectionTypes = (first as ResolutionContext).components.reflectionTypes
                val property = ReflectionTypesModel.properties[0]
                val lookup = reflectionTypes.lookup
                val className = com.bumptech.glide.NameUtils.capitalizeAscii(property.name)
                val parameterCount = lookup.parameterCount
                val name = NameModel.identifier(className)
                val found = (reflectionTypes.scope.value as MemberScopeModel)
                    .findClassifier(name, LookupLocation.FROM_REFLECTION)
                descriptor = if (found is ClassModel) found else null
                if (descriptor == null) {
                    val classId = ClassIdModel(BuiltInNames.reflectPackage, name)
                    val parameterCounts = listOf(parameterCount)
                    descriptor = reflectionTypes.notFoundClasses.findClassDescriptor(classId, parameterCounts)
                }
            } else {
                // Otherwise the Java name is mapped to a Kotlin built-in class where one exists.
                descriptor = JavaToKotlinMapper.mapJavaToKotlin(
                    JavaToKotlinMapper.instance,
                    fqName,
                    (first as ResolutionContext).module().builtIns(),
                )
                if (descriptor != null) {
                    // Mapped read-only collection types are widened to their mutable form. With
                    // flexibility 3 or usage 1 the widening is unconditional.
                    val mappings = CollectionMappings.byFqName
                    if (mappings.containsKey(DescriptorNames.fqNameOf(descriptor))) {
                        // Outside that case, the type is made mutable only when its last
                        // argument is a bounded wildcard with a sole upper bound of Object, and
                        // the mutable class's last parameter is not OUT.
                        if (flexibility != 3 && usage != 1) {
                            // Holds the last type argument, or null for a type without arguments.
                            val firstArgument = classType.typeArguments().lastOrNull()
                            val wildcard = if (firstArgument is JavaWildcardTypeModel) firstArgument else null
                            val isSuperWildcard = if (wildcard != null) {
                                val reflectWildcard = wildcard as ReflectWildcardTypeModel
                                if (reflectWildcard.bound() != null) {
                                    reflectWildcard.reflectType.upperBounds.singleOrNull() == Any::class.java
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                            // The class checked is the one the mappings name for this descriptor;
                            // a class with no parameters keeps the descriptor.
                            val convertToReadOnly = if (isSuperWildcard) {
                                val readOnlyName = mappings[DescriptorNames.fqNameOf(descriptor)]
                                    ?: throw IllegalArgumentException("Given class $descriptor is not a read-only collection")
                                val readOnlyParameters = DescriptorBuiltIns.builtInsOf(descriptor)
                                    .classByFqName(readOnlyName).classHead().parameters
                                val readOnlyParameter = readOnlyParameters.lastOrNull()
                                if (readOnlyParameter != null) {
                                    readOnlyParameter.variance() != TypeVariance.OUT_VARIANCE
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                            // Within this branch, only a true check replaces the descriptor with
                            // the result of JavaToKotlinMapper.toReadOnly; otherwise the mapped
                            // descriptor stands.
                            if (convertToReadOnly) {
                                descriptor = JavaToKotlinMapper.toReadOnly(descriptor)
                            }
                        } else {
                            descriptor = JavaToKotlinMapper.toReadOnly(descriptor)
                        }
                    }
                }
            }
            // Classes with no built-in mapping go through the module's class resolver, and a class
            // still unresolved after that throws.
            if (descriptor == null) {
                val resolver = (first as ResolutionContext).components.moduleClassResolver.resolver
                descriptor = resolver.resolveClass(javaClass)
            }
            if (descriptor == null) {
                throw UnsupportedOperationException("Type not found: " + classType.reflectType)
            }
            typeHead = descriptor.classHead()
        } else {
            if (classifier !is ReflectTypeParameterModel) {
                throw IllegalStateException("Unknown classifier kind: $classifier")
            }
            // Type-variable classifiers resolve through `second`. An unknown parameter gives a
            // null head, and the method then returns null.
            val typeParameter = (second as TypeParameterResolverModel).resolveTypeParameter(classifier)
            typeHead = typeParameter?.parameterHead()
        }
        if (typeHead == null) {
            return null
        }
        // Nullable unless flexibility is 3, it is an annotation parameter, or usage is 1. For
        // example, the flexibility-2 upper pass is nullable and the flexibility-3 lower pass is
        // not.
        val nullable = !(flexibility == 3 || forAnnotationParameter || usage == 1)
        // Upper-pass shortcut: when the head is the same and the type is not raw, the lower result
        // is reused as nullable and the arguments are not recomputed.
        if (lowerResult?.head() == typeHead && !classType.isRaw() && nullable) {
            return lowerResult!!.makeNullableAs(true)
        }
        return TypeFactory.simpleType(
            annotations,
            typeHead,
            computeArguments(javaType, attributes, typeHead),
            nullable,
            null,
        )
    }

    /**
     * Starts a formatter on the locale's NumberFormat with HALF_UP rounding, and must run before
     * the other NumberFormatter methods, which read the slots it sets. The same DecimalFormat sits
     * in `first`, read as a Format, and in `second`, changed by the setters. A null locale throws,
     * and a locale whose format isn't a DecimalFormat fails the cast.
     */
    @Throws(FormatterException::class)
    override fun configure(
        locale: LocaleObject<*>?,
        numberingSystem: String?,
        style: FormatStyle?,
        currencySign: CurrencySign?,
        notation: Notation?,
        compactDisplay: CompactDisplay?,
    ): NumberFormatter {
        val instance = NumberFormat.getInstance(locale!!.getLocale() as Locale)
        // HALF_UP rounds ties away from zero, so with two fraction digits 0.125 formats as 0.13,
        // where the default HALF_EVEN would give 0.12.
        instance.roundingMode = RoundingMode.HALF_UP
        second = instance as DecimalFormat
        first = second
        third = locale as AndroidLocaleObject
        fourth = style
        return this
    }

    /**
     * Only CURRENCY style changes anything. The currency is set, and its symbol is chosen by
     * display ordinal: 2 keeps the code itself, 3 uses the display name, and any other ordinal
     * uses the locale's symbol. An unknown code makes Currency.getInstance throw
     * IllegalArgumentException.
     */
    @Throws(FormatterException::class)
    override fun setCurrency(currencyCode: String?, currencyDisplay: CurrencyDisplay?): NumberFormatter {
        var symbol = currencyCode
        if (fourth as FormatStyle? == FormatStyle.CURRENCY) {
            val currency = Currency.getInstance(currencyCode)
            (second as DecimalFormat).currency = currency
            val ordinal = currencyDisplay!!.ordinal
            if (ordinal != 2) {
                val localeObject = third as AndroidLocaleObject
                localeObject.ensureLocale()
                symbol = if (ordinal != 3) {
                    currency.getSymbol(localeObject.locale)
                } else {
                    currency.getDisplayName(localeObject.locale)
                }
            }
            // decimalFormatSymbols returns a copy, so the symbol is set on the copy and then
            // written back.
            val symbols = (second as DecimalFormat).decimalFormatSymbols
            symbols.currencySymbol = symbol
            (second as DecimalFormat).decimalFormatSymbols = symbols
            (second as DecimalFormat).decimalFormatSymbols.currencySymbol = symbol
        }
        return this
    }

    override fun setSignDisplay(signDisplay: SignDisplay?): NumberFormatter {
        // NEVER removes all prefixes and suffixes, which drops the minus sign, so -5 formats as 5.
        // Other values leave the format unchanged.
        if (signDisplay == SignDisplay.NEVER) {
            (second as DecimalFormat).positivePrefix = ""
            (second as DecimalFormat).positiveSuffix = ""
            (second as DecimalFormat).negativePrefix = ""
            (second as DecimalFormat).negativeSuffix = ""
        }
        return this
    }

    /**
     * Delegates to the same DecimalFormat, which returns the formatted text with per-field
     * attributes.
     */
    override fun formatToParts(value: Double): AttributedCharacterIterator {
        return (first as Format).formatToCharacterIterator(value)
    }

    override fun getDefaultNumberingSystem(locale: LocaleObject<*>?): String {
        return "latn"
    }

    override fun format(value: Double): String {
        return (first as Format).format(value)
    }

    /**
     * Applies only for FRACTION_DIGITS, and a negative bound is skipped. DecimalFormat keeps min
     * <= max by adjusting the other bound, so setting min 3 and then max 1 ends with both at 1.
     */
    override fun setFractionDigits(roundingType: RoundingType?, minimum: Int, maximum: Int): NumberFormatter {
        if (roundingType == RoundingType.FRACTION_DIGITS) {
            if (minimum >= 0) {
                (second as DecimalFormat).minimumFractionDigits = minimum
            }
            if (maximum >= 0) {
                (second as DecimalFormat).maximumFractionDigits = maximum
            }
        }
        return this
    }

    override fun setUnits(unit: String?, unitDisplay: UnitDisplay?): NumberFormatter {
        return this
    }

    override fun setSignificantDigits(roundingType: RoundingType?, minimum: Int, maximum: Int): NumberFormatter {
        return this
    }

    override fun fieldToString(attribute: AttributedCharacterIterator.Attribute?, value: Double): String {
        return "literal"
    }

    /**
     * -1 leaves the minimum unchanged; for example, 3 makes 5 format as 005.
     */
    override fun setMinIntegerDigits(digits: Int): NumberFormatter {
        if (digits != -1) {
            (second as DecimalFormat).minimumIntegerDigits = digits
        }
        return this
    }

    /**
     * Turns grouping separators on or off; in an English locale, 1234567 formats as 1,234,567 or
     * as 1234567.
     */
    override fun setGrouping(enabled: Boolean): NumberFormatter {
        (second as DecimalFormat).isGroupingUsed = enabled
        return this
    }

    /**
     * Forwards to the framework callback with the cached wrapper for this mode.
     */
    override fun onDestroyActionMode(mode: androidx.appcompat.view.ActionMode?) {
        (first as ActionMode.Callback).onDestroyActionMode(wrapActionMode(mode))
    }

    /**
     * Both the mode wrapper and the menu wrapper come from the caches, so prepare and create see
     * the same wrapper objects for one mode and menu.
     */
    override fun onPrepareActionMode(mode: androidx.appcompat.view.ActionMode?, menu: SupportMenu?): Boolean {
        return (first as ActionMode.Callback).onPrepareActionMode(wrapActionMode(mode), menuFor(menu))
    }

    /**
     * The item is wrapped anew on every click, and it must be a SupportMenuItem or the cast fails.
     */
    override fun onActionItemClicked(mode: androidx.appcompat.view.ActionMode?, item: MenuItem?): Boolean {
        return (first as ActionMode.Callback).onActionItemClicked(
            wrapActionMode(mode),
            MenuItemWrapperICS(second as Context, item as SupportMenuItem),
        )
    }

    override fun onCreateActionMode(mode: androidx.appcompat.view.ActionMode?, menu: SupportMenu?): Boolean {
        return (first as ActionMode.Callback).onCreateActionMode(wrapActionMode(mode), menuFor(menu))
    }

    /**
     * Back press on a React Native modal: asks JS to close it through the modal's event dispatcher.
     */
    override fun onRequestClose(dialog: DialogInterface?) {
        // The close event targets the host view's id on the context's surface.
        val reactContext = second as com.facebook.react.uimanager.ThemedReactContext
        (first as com.facebook.react.uimanager.events.EventDispatcherImpl).dispatchEvent(RequestCloseEvent(reactContext.surfaceId, (third as ModalHostView).id))
    }

    companion object {
        @JvmField
        var sharedInstance: PaymentHub? = null

        /**
         * Error type that transformJavaType returns when a class type resolves to nothing; its
         * message embeds the reflected type's toString.
         */
        @JvmStatic
        fun unresolvedJavaClass(type: JavaClassTypeModel): ErrorTypeTerm {
            return ErrorTypes.createErrorType(
                "Unresolved java class ${
                    (type as ReflectClassTypeModel).reflectType.toString()
                }"
            )
        }
    }
}
