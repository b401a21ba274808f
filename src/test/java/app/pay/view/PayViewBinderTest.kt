/*
 * Tests PayViewBinder, whose constructors each set up a different binder. These are a pay-button
 * binding, card list rows, a root setter, FAB and side-menu options, an RxJava collector, a jsoup
 * element collector, a static JSON button-list reader, a backend fetcher and, in
 * SignatureEnhancementTest, a Java signature nullability enhancer. Each test builds its binder,
 * feeds it a state or options, and reads the resulting views, callbacks or values. PaySdk.init
 * sets a locale that later logo lookups read, so tests set it before relying on it.
 */
package app.pay.view

import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PayButtonBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import annotations.AnnotationDescriptor
import annotations.AnnotationList
import annotations.Annotations
import app.pay.PaymentHub
import app.payment.CardBrand
import app.payment.CardInfo
import app.reflect.builtins.BuiltInsModel
import app.reflect.builtins.ReflectionTypesModel
import app.reflect.context.ResolutionContext
import app.reflect.descriptors.ModuleModel
import app.reflect.lazyjava.ClassResolution
import app.reflect.lazyjava.JavaComponents
import app.reflect.lazyjava.ModuleClassResolver
import app.reflect.storage.LockedStorageManager
import app.ui.ButtonOptions
import app.ui.ViewController
import button.AvatarState
import button.CardAvatarState
import button.CardState
import button.NonPersonalizedState
import button.ViewSize
import cardlist.AddCardItem
import cardlist.CardLoadingItem
import cardui.CardDisplay
import cardui.LanguageCode
import com.yandex.pay.core.ui.views.YandexPlusPointsView
import commands.CommandListener
import common.Registry
import components.CardItemModel
import config.PayLocale
import constants.EnumValue
import contract.CardAccessoryType
import contract.CardItemContract
import descriptorimpl.ParameterDescriptorImpl
import descriptors.CallableMemberDescriptor
import descriptors.ClassifierDescriptor
import descriptors.MemberKind
import descriptors.OwnerDescriptor
import descriptors.ParameterDescriptor
import enhancement.NullabilityInfo
import enhancement.NullabilityQualifier
import fab.Fab
import fab.FabMenu
import fab.ScrollEvent
import holders.ValueHolder
import io.reactivex.Observable
import java.time.Duration
import java.util.concurrent.Callable
import javadescriptors.JavaMethodDescriptor
import javadescriptors.ValueParameterData
import names.FqName
import names.Name
import navigation.ValueAnimationOptions
import nullability.QualifierResolver
import nullability.ReportLevel
import nullability.TypeEnhancementState
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.select.Elements
import org.jsoup.select.NodeTraversor
import org.jsoup.select.QueryParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import params.BoolParam
import params.TextParam
import paysdk.PaySdk
import ru.cloudpayments.sdk.R
import support.SidePair
import theme.ColorScheme
import types.KotlinType

@RunWith(RobolectricTestRunner::class)
class PayViewBinderTest {
    private val context: android.app.Application = RuntimeEnvironment.getApplication()
    /**
     * The card's last four digits, 1234, are what the button and the list rows display.
     */
    private val card = CardInfo("card-1", ArrayList<Any>(), "Bank", 1, CardBrand.visa, "1234", null, "411111")

    /**
     * Inflates the button layout unattached and returns the binder with its binding, so tests can
     * read each view.
     */
    private fun payButton(): Pair<PayViewBinder, PayButtonBinding> {
        val binding = PayButtonBinding.inflate(LayoutInflater.from(context), null, false)
        return PayViewBinder(binding) to binding
    }

    @Test
    fun payButtonShowsEachStateForEachSize() {
        PaySdk.init(PayLocale.EN)
        val (binder, b) = payButton()
        val avatar = context.getDrawable(R.drawable.yandexpay_ic_add_new_card_image)
        // A card state on a medium button shows the masked last four digits and the logo, hides
        // the avatar and title, and leaves the logo's end unconstrained (-1).
        binder.bind(ViewSize.MEDIUM, ColorScheme.Light, LanguageCode.En, CardState(card))
        assertEquals("•• 1234", (b.cardNumber as TextView).text.toString())
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE), listOf(b.avatar, b.cardNumber, b.logo, b.title).map { (it as View).visibility })
        assertEquals(-1, ((b.logo as View).layoutParams as ConstraintLayout.LayoutParams).endToEnd)
        assertEquals(ViewSize.MEDIUM, (b.plusPoints as YandexPlusPointsView).size)

        // A large button centres the card number with a 0.5 horizontal bias, and an avatar state
        // shows the avatar.
        binder.bind(ViewSize.LARGE, ColorScheme.Light, LanguageCode.En, CardAvatarState(card, avatar))
        assertEquals(0.5f, ((b.cardNumber as View).layoutParams as ConstraintLayout.LayoutParams).horizontalBias)
        assertEquals(View.VISIBLE, (b.avatar as View).visibility)

        // The non-personalised state shows only the title; its language follows the LanguageCode
        // passed in, so Ru gives the Russian title even though the SDK locale is EN.
        binder.bind(ViewSize.LARGE, ColorScheme.Light, LanguageCode.Ru, NonPersonalizedState)
        assertEquals("Оплатить", (b.title as TextView).text.toString())
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(b.cardNumber, b.logo, b.title).map { (it as View).visibility })

        // An avatar-only state shows the given drawable and the English title.
        binder.bind(ViewSize.MEDIUM, ColorScheme.Dark, LanguageCode.En, AvatarState(avatar))
        assertEquals("Pay with card", (b.title as TextView).text.toString())
        assertSame(avatar, (b.avatar as ImageView).drawable)

        // A small button hides the card number and pins the logo's end to the root.
        binder.bind(ViewSize.SMALL, ColorScheme.Light, LanguageCode.En, CardState(card))
        val logo = (b.logo as View).layoutParams as ConstraintLayout.LayoutParams
        assertEquals((b.root as View).id, logo.endToEnd)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.GONE), listOf(b.avatar, b.cardNumber, b.logo, b.title).map { (it as View).visibility })
        // third keeps the last state that was bound.
        assertSame(CardState::class.java, binder.third!!.javaClass)
    }

    /**
     * A ru locale with night mode lets the SYSTEM locale and the ByTheme scheme resolve from the
     * device.
     */
    @Test
    @Config(qualifiers = "ru-night")
    fun logoFollowsSdkLocaleThenDeviceLanguageAndThemeFollowsNightMode() {
        val (binder, _) = payButton()
        PaySdk.init(PayLocale.EN)
        // Light picks the dark logo and Dark picks the light one, with the language taken from the
        // current PaySdk locale.
        assertEquals(R.drawable.yandexpay_ic_logo_dark_en, binder.logoRes(ColorScheme.Light))
        assertEquals(R.drawable.yandexpay_ic_logo_light_en, binder.logoRes(ColorScheme.Dark))
        PaySdk.init(PayLocale.RU)
        assertEquals(R.drawable.yandexpay_ic_logo_dark_ru, binder.logoRes(ColorScheme.Light))
        // SYSTEM falls back to the device language ru, and ByTheme counts as dark under night
        // mode, which gives the light logo.
        PaySdk.init(PayLocale.SYSTEM)
        assertEquals(R.drawable.yandexpay_ic_logo_light_ru, binder.logoRes(ColorScheme.ByTheme))
        assertTrue(binder.isDark(ColorScheme.ByTheme))
    }

    /**
     * Fake row that keeps every field the binder sets and counts updateView calls.
     */
    private class Row : CardItemContract {
        override var title = ""
        override var subtitle = ""
        override var image: Int? = null
        override var accessoryType = CardAccessoryType.None
        override var onClick: () -> Unit = {}
        override var loading = false
        var renders = 0
        override fun updateView() {
            renders++
        }
    }

    @Test
    fun cardRowsShowNetworkMaskedNumberAccessoryOnSelectedAndClick() {
        // The row binder takes resources and the accessory to show on a selected card.
        val binder = PayViewBinder(context.resources, CardAccessoryType.Arrow)
        val clicked = ArrayList<Any>()
        val row = Row()
        // A selected card row gets the network title, the last four digits behind four dots, the
        // chosen accessory and the non-dark network icon, and a click passes the card to the
        // lambda.
        binder.bindItem(CardItemModel(card, true) { clicked += it }, row)
        assertEquals(listOf("Visa card", "•••• 1234"), listOf(row.title, row.subtitle))
        assertEquals(CardAccessoryType.Arrow, row.accessoryType)
        assertEquals(CardDisplay.networkIcon(CardBrand.visa, false), row.image)
        row.onClick()
        assertEquals(listOf<Any>(card), clicked)

        // An unselected card gets no accessory.
        binder.bindItem(CardItemModel(card, false) {}, row)
        assertEquals(CardAccessoryType.None, row.accessoryType)
        // The add-card item uses its label, an empty subtitle and the add-card image.
        binder.bindItem(AddCardItem("Add card") {}, row)
        assertEquals(listOf("Add card", ""), listOf(row.title, row.subtitle))
        assertEquals(R.drawable.yandexpay_ic_add_new_card_image, row.image)
        binder.bindItem(CardLoadingItem, row)
        assertTrue(row.loading)
        // Each of the four bindItem calls ends with one updateView.
        assertEquals(4, row.renders)
    }

    /**
     * Collects the ids passed to onSuccess; errors are ignored.
     */
    private class Listener : CommandListener {
        val ids = ArrayList<String>()
        override fun onSuccess(childId: String) {
            ids += childId
        }
        override fun onError(message: String) {}
    }

    @Test
    fun setRootAnimatesTheAppearingRootThenReportsSuccessOnce() {
        val holder = OptionsHolder()
        // A 100 ms alpha enter animation in the options makes setRoot animate the new root.
        holder.options.animations.enter.values += ValueAnimationOptions("alpha", 0f, 1f, 100)
        val appearing = ViewController(context, "root")
        appearing.view.visibility = View.INVISIBLE
        val listener = Listener()
        // PayViewBinder(3) makes the appearing view visible at once but reports success only when
        // the animation ends, after 200 ms of looper time.
        PayViewBinder(3).setRoot(holder, listener, appearing, null)
        assertEquals(View.VISIBLE, appearing.view.visibility)
        assertEquals(emptyList<String>(), listener.ids)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("root"), listener.ids)

        val plain = Listener()
        // Without enter animations, success is reported synchronously even when a previous root is
        // given.
        PayViewBinder(3).setRoot(OptionsHolder(), plain, ViewController(context, "next"), appearing)
        assertEquals(listOf("next"), plain.ids)
    }

    private fun fabOptions(id: String) = FabOptions().apply { this.id = TextParam(id) }

    @Test
    fun fabAndFabMenuAreLaidOutAndReportPresses() {
        val controller = ViewController(context, "screen")
        val binder = PayViewBinder()
        // first is the parent layout that the FAB and the FAB menu are added to.
        binder.first = CoordinatorLayout(context)
        // Left alignment puts the FAB at bottom-left; the bottom margin comes from the margin
        // dimension and is also stored in a view tag.
        binder.applyOptions(controller, fabOptions("fab").apply { alignHorizontally = TextParam("left") })
        val fab = binder.second as Fab
        val params = fab.layoutParams as CoordinatorLayout.LayoutParams
        val margin = context.resources.getDimension(io.fitbase.pilatesstudiobykaty.R.dimen.margin).toInt()
        assertEquals(Gravity.BOTTOM or Gravity.LEFT, params.gravity)
        assertEquals(listOf(margin, margin), listOf(params.bottomMargin, fab.getTag(io.fitbase.pilatesstudiobykaty.R.id.fab_bottom_margin)))
        // The controller records this click as a pressed button with the fab id.
        fab.performClick()

        val menuOptions = fabOptions("menu").apply {
            actions.add(fabOptions("a"))
            actions.add(fabOptions("b"))
            hideOnScroll = BoolParam(true)
        }
        // Options with actions replace the plain FAB with a FAB menu and detach the old FAB; the
        // actions keep their order, and the second is child 1.
        binder.applyOptions(controller, menuOptions)
        val menu = binder.third as FabMenu
        assertNull(fab.parent)
        assertEquals(listOf("a", "b"), menu.getActions().map { it.fabId })
        assertSame(menu.getActions()[1], menu.getChildAt(1))
        menu.getActions()[0].performClick()
        assertEquals(listOf("fab", "a"), controller.pressedButtons)
        // With hideOnScroll set, a scroll of 30 sent through the controller's dispatcher hides the
        // menu.
        controller.eventDispatcher.dispatchEvent(ScrollEvent(menu, 30))
        assertEquals(View.GONE, menu.visibility)
    }

    /**
     * Side options whose first value is visible and whose third is enabled.
     */
    private fun side(visible: BoolParam, enabled: BoolParam) = ValueHolder(visible, BoolParam(false), enabled)

    @Test
    fun sideMenuOptionsLockAndOpenEachSide() {
        val menu = sidemenu.SideMenuLayout(context)
        menu.addView(FrameLayout(context), DrawerLayout.LayoutParams(100, 100, Gravity.LEFT))
        menu.addView(FrameLayout(context), DrawerLayout.LayoutParams(100, 100, Gravity.RIGHT))
        val binder = PayViewBinder()
        binder.first = menu
        // Left is visible but disabled; right is unset but enabled.
        val sides = SidePair(side(BoolParam(true), BoolParam(false)), side(BoolParam(), BoolParam(true)))
        binder.applySideMenuLocks(sides)
        // The disabled left side gets DrawerLayout lock mode 1 (locked closed) and the enabled
        // right side gets 0 (unlocked). The visible left side also opens, and its visible param is
        // marked consumed.
        assertEquals(listOf(1, 0), listOf(menu.getDrawerLockMode(Gravity.LEFT), menu.getDrawerLockMode(Gravity.RIGHT)))
        assertTrue(menu.isDrawerOpen(Gravity.LEFT))
        assertTrue(((sides.left as ValueHolder).first as BoolParam).consumed)

        // applyEnabledLocks reads only the enabled params: an unset left side unlocks and a false
        // right side locks.
        binder.applyEnabledLocks(SidePair(side(BoolParam(), BoolParam()), side(BoolParam(), BoolParam(false))))
        assertEquals(listOf(0, 1), listOf(menu.getDrawerLockMode(Gravity.LEFT), menu.getDrawerLockMode(Gravity.RIGHT)))
    }

    @Test
    fun rxCollectGroupsItemsByKeyCreatingOneCollectionPerKey() {
        var created = 0
        // The collector takes a collection factory, a value mapper and a key selector, and
        // RxJava's collect feeds it each item with the shared map.
        val binder = PayViewBinder(
            io.reactivex.functions.Function<Any, Any> { created++; ArrayList<Any>() },
            io.reactivex.functions.Function<Any, Any> { (it as String).uppercase() },
            io.reactivex.functions.Function<Any, Any> { (it as String).take(1) },
        )
        val map = Observable.just("apple", "avocado", "banana")
            .collect(Callable { HashMap<Any?, Any?>() }, binder)
            .blockingGet()
        // Items are keyed by first letter and stored uppercased; the factory runs once per new
        // key, so two keys make two lists.
        assertEquals(mapOf("a" to listOf("APPLE", "AVOCADO"), "b" to listOf("BANANA")), map)
        assertEquals(2, created)
    }

    @Test
    fun jsoupTraversalCollectsMatchingElementsInOrder() {
        val doc = Jsoup.parse("<div><p class=a>1</p><p>2</p><span class=a>3</span></div>")
        // Built with the document and a .a selector; second receives matches during traversal in
        // document order.
        val binder = PayViewBinder(doc, QueryParser.parse(".a"))
        binder.second = Elements()
        NodeTraversor.traverse(binder, doc)
        assertEquals(listOf("p", "span"), (binder.second as Elements).map { it.tagName() })
    }

    @Test
    fun buttonListReadsArrayOrSingleObjectAndNullWhenAbsent() {
        val json = JSONObject("""{"list":[{"id":"a"},{"id":"b","allCaps":true}],"one":{"id":"c"}}""")
        // A JSON array yields one ButtonOptions per element, a single object yields a one-element
        // list, and a missing key gives null.
        val list = PayViewBinder.readList(context, json, "list")!!
        assertEquals(listOf("a", "b"), list.map { (it as ButtonOptions).id.get() })
        assertTrue((list[1] as ButtonOptions).allCaps.isTrue())
        assertEquals("c", (PayViewBinder.readList(context, json, "one")!!.single() as ButtonOptions).id.get())
        assertNull(PayViewBinder.readList(context, json, "none"))
    }

    /**
     * Waits up to five seconds for the promise's future and returns its value, or its error when
     * it failed.
     */
    private fun settled(task: net.norsarix.PromiseBase): Any? =
        when (val state = task.future.get(5, java.util.concurrent.TimeUnit.SECONDS)) {
            is net.norsarix.ValueResult -> state.value
            else -> (state as net.norsarix.ErrorResult).error
        }

    @Test
    fun backendFetchAdaptsTheDataSourceAndAFailedLoadComesBackAsAPromiseError() {
        val source = object : data.DataSource {
            override fun load(key: data.DataKey) = io.reactivex.Single.just<Any>("profile")
        }
        // A request handler whose task fails at once with a FetchException.
        val failing = net.norsarix.RequestHandler {
            net.norsarix.ListenableTask(net.norsarix.PromiseUtils.defaultExecutor, object : actions.Action {
                override fun invoke(p1: net.norsarix.BaseTask, p2: (Any?) -> Any?, p3: (Any?) -> Any?) {
                    p3(net.norsarix.FetchException("offline"))
                }
            })
        }
        // fetch goes to the data source, while load sends the request through the handler and
        // surfaces the failure as a PromiseException with the same message.
        val binder = PayViewBinder(failing, null, source)
        assertEquals("profile", settled(binder.fetch(object : data.DataKey {})))
        val request = net.norsarix.RequestDescriptor(2, "api/profile", net.norsarix.Body(), net.norsarix.Body(), net.norsarix.Body(), net.norsarix.RequestEncoding(0))
        val error = settled(binder.load(request) { it }) as net.norsarix.PromiseException
        assertEquals("offline", error.message)
    }
}

/**
 * Checks nullability enhancement of Java method signatures by a PayViewBinder built from a
 * qualifier resolver and a strict enhancement state.
 */
class SignatureEnhancementTest {
    /**
     * Annotation fake with a qualified name and optional value arguments.
     */
    private class Ann(name: String, private val arguments: Map<Name, Any> = emptyMap()) : AnnotationDescriptor {
        private val fqName = FqName(name)
        override fun getFqName() = fqName
        override fun getAllValueArguments() = arguments
    }

    /**
     * Owner standing in for java.util.Map, so methods on it can match predefined signatures.
     */
    private object MapClass : OwnerDescriptor, ClassifierDescriptor {
        override fun getFqName() = FqName("java.util.Map")
        override fun getContainingDeclaration(): Any? = null
    }

    /**
     * Java method fake whose enhance builds a new instance with the given parameter and return
     * types, so an unchanged method can be told apart by identity.
     */
    private class Method(
        private val name: String,
        private val parameters: List<ParameterDescriptor>,
        private val returnType: KotlinType,
    ) : JavaMethodDescriptor {
        override fun getName() = name
        override fun getKind() = MemberKind.DECLARATION
        override fun getOriginal() = this
        override fun getOverriddenDescriptors() = emptyList<CallableMemberDescriptor>()
        override fun getValueParameters() = parameters
        override fun getExtensionReceiverParameter(): ParameterDescriptor? = null
        override fun getReturnType() = returnType
        override fun getContainingDeclaration(): Any = MapClass
        override fun getAnnotations(): Annotations = Registry.emptyAnnotations
        override fun getUserData(key: Any?): Any? = null
        override fun enhance(receiverType: KotlinType?, parameters: List<ValueParameterData>, returnType: KotlinType, additionalUserData: Pair<*, *>?) =
            Method(name, parameters.mapIndexed { i, p -> ParameterDescriptorImpl(i, p.type, Registry.emptyAnnotations, p.hasDefaultValue) }, returnType)
    }

    private fun type(name: String, nullable: Boolean) = KotlinType(name, nullable, false, Registry.emptyAnnotations)

    @Test
    fun javaMembersGetNullabilityFromAnnotationsAndPredefinedSignatures() {
        val resolver = QualifierResolver(ReportLevel.WARN)
        val binder = PayViewBinder(resolver, TypeEnhancementState { ReportLevel.STRICT }, null)
        // A nullable key parameter annotated NotNull.
        val notNullKey = ParameterDescriptorImpl(0, type("Ljava/lang/Object;", true), AnnotationList(listOf(Ann("org.jetbrains.annotations.NotNull")), 0), false)
        val get = Method("get", listOf(notNullKey), type("Ljava/lang/Object;", false))
        val size = Method("size", emptyList(), type("I", false))
        val module = ModuleModel(BuiltInsModel())
        val components = JavaComponents(ReflectionTypesModel(emptyList(), PaymentHub(LockedStorageManager("test"), module)), ClassResolution(ModuleClassResolver(module)))
        // The get key becomes non-null from its annotation and the return type becomes nullable,
        // while size has nothing to change and comes back as the same object.
        val result = binder.enhanceSignatures(ResolutionContext(components, module, components.storageManager), listOf(get, size))
        val enhanced = result[0] as Method
        assertEquals(false, enhanced.getValueParameters()[0].getType().nullable)
        assertEquals(true, enhanced.getReturnType().nullable)
        assertSame(size, result[1])

        // Registering a nickname makes app.NonNullApi read as the not-null qualifier of Nonnull.
        resolver.addNickname(FqName("app.NonNullApi"), Ann("javax.annotation.Nonnull"))
        assertEquals(NullabilityInfo(NullabilityQualifier.NOT_NULL, true), binder.extractNullability(Ann("app.NonNullApi"), false))
        // Nonnull with when set to MAYBE reads as nullable, and an annotation the resolver does
        // not know gives null.
        val maybe = Ann("javax.annotation.Nonnull", mapOf(Name("when") to EnumValue(Name("MAYBE"))))
        assertEquals(NullabilityInfo(NullabilityQualifier.NULLABLE, false), binder.extractNullability(maybe, false))
        assertNull(binder.extractNullability(Ann("app.Unknown"), false))
    }
}
