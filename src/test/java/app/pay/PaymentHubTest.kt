/*
 * Exercises PaymentHub, whose constructors each build a different helper. These are a modal stack
 * over modal and content containers, a top bar, a locale number formatter, an action-mode adapter,
 * an emoji index, a modal-host back-press listener, a dependency graph and a main-thread work
 * holder. Each test builds its helper through the matching constructor, fills its public fields
 * where needed, and checks views, callbacks or outputs. Modal tests drain or advance the main
 * looper, because animated steps finish only when it runs.
 */
package app.pay

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.StandaloneActionMode
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionBarContextView
import androidx.collection.SimpleArrayMap
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.emoji2.text.EmojiTrieNode
import androidx.recyclerview.widget.CommandListenerAdapter
import app.buttons.ButtonController
import app.emoji.MetadataList
import app.intl.AndroidLocaleObject
import app.intl.CurrencyDisplay
import app.intl.FormatStyle
import app.intl.RoundingType
import app.intl.SignDisplay
import app.modalhost.ModalHostView
import app.options.Alignment
import app.options.ModalPresentationStyle
import app.options.Options
import params.BoolParam
import app.topbar.TopBarView
import app.topbar.title.TitleComponent
import app.ui.ViewController
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.EventDispatcherListener
import com.facebook.react.uimanager.events.EventDispatcherImpl
import com.facebook.react.views.modal.ReactModalHostManager
import com.facebook.react.views.modal.RequestCloseEvent
import java.text.CharacterIterator
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.EmptyStackException
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaymentHubTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Minimal controller whose view is an empty FrameLayout, which is enough for the stack to
     * attach, detach and destroy it.
     */
    private class Screen(context: Context, id: String, options: Options = Options()) : ViewController(context, id, options) {
        override fun createView() = FrameLayout(context)
    }

    /**
     * Records each success and error report as text, so tests can compare the exact order and
     * wording of callbacks.
     */
    private class Listener : CommandListenerAdapter() {
        val calls = mutableListOf<String>()
        override fun onSuccess(childId: String?) { calls += "success $childId" }
        override fun onError(message: String?) { calls += "error $message" }
    }

    /**
     * Wires a stack to a modals container and a content container. A stack without them refuses to
     * present, as the end of the first test shows.
     */
    private fun modalStack(): Triple<PaymentHub, CoordinatorLayout, CoordinatorLayout> {
        val stack = PaymentHub(context)
        val modals = CoordinatorLayout(context)
        val content = CoordinatorLayout(context)
        stack.setRootView(modals)
        stack.setContentView(content)
        return Triple(stack, modals, content)
    }

    /**
     * Turns off the show and dismiss animations, so presentModal and dismissModal report success
     * before returning.
     */
    private fun noAnimations() = Options().apply {
        animations.showModal.enter.enabled = BoolParam(false)
        animations.dismissModal.exit.enabled = BoolParam(false)
    }

    @Test
    fun showModalAddsItsViewAndDetachesTheScreenBeneath() {
        val (stack, modals, content) = modalStack()
        val root = Screen(context, "root")
        content.addView(root.requireView())
        val modal = Screen(context, "modal", noAnimations())
        val listener = Listener()

        stack.presentModal(modal, root, listener)

        // Full-screen presentation makes the modals layer visible, gives the modal the stack's
        // overlay held in third, and removes the root view from content.
        assertEquals(View.VISIBLE, modals.visibility)
        assertSame(modal.requireView(), modals.getChildAt(0))
        assertSame(stack.third, modal.overlay)
        assertTrue(modal.isAppeared)
        assertEquals(0, content.childCount)
        assertEquals(listOf("success modal"), listener.calls)

        // A fresh stack with no containers set reports an error instead of presenting.
        val early = Listener()
        PaymentHub(context).presentModal(Screen(context, "x"), null, early)
        assertEquals(listOf("error Can not show modal before activity is created"), early.calls)
    }

    @Test
    fun showModalAnimatesAndKeepsTheScreenBeneathOverCurrentContext() {
        val (stack, modals, content) = modalStack()
        val root = Screen(context, "root")
        content.addView(root.requireView())
        // Over-current-context style keeps the root attached beneath, and the default enter
        // animation stays on, so success waits for the looper.
        val modal = Screen(context, "modal", Options().apply {
            modalOptions.presentationStyle = ModalPresentationStyle.OverCurrentContext
        })
        val listener = Listener()

        stack.presentModal(modal, root, listener)
        assertEquals(emptyList<String>(), listener.calls)
        // One second of looper time finishes the enter animation, leaving alpha at 1 and the
        // success report delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf("success modal"), listener.calls)
        assertEquals(1f, modal.requireView().alpha)
        assertSame(root.requireView(), content.getChildAt(0))
        assertTrue(stack.isTopModalOverContext())
    }

    @Test
    fun dismissModalRevealsWhatLiesBeneath() {
        val (stack, modals, content) = modalStack()
        val root = Screen(context, "root")
        val first = Screen(context, "first", noAnimations())
        val second = Screen(context, "second", noAnimations())
        stack.presentModal(first, root, Listener())
        stack.presentModal(second, root, Listener())
        // With two full-screen modals, only the top one's view stays in the modals container.
        assertEquals(listOf(second.requireView()), (0 until modals.childCount).map { modals.getChildAt(it) })

        val listener = Listener()
        // Dismissing the top modal destroys it and puts the lower modal's view back into the
        // modals container.
        assertTrue(stack.dismissModal("second", root, listener))
        assertEquals(listOf("success second"), listener.calls)
        assertTrue(second.isDestroyed)
        assertSame(first.requireView(), modals.getChildAt(0))

        // Dismissing the last modal restores the root into content and hides the modals layer.
        assertTrue(stack.dismissModal("first", root, listener))
        assertSame(root.requireView(), content.getChildAt(0))
        assertEquals(View.GONE, modals.visibility)

        // An id no longer on the stack returns false and reports the error.
        assertFalse(stack.dismissModal("first", root, listener))
        assertEquals("error Nothing to dismiss", listener.calls.last())
    }

    @Test
    fun dismissModalRunsTheExitAnimationOnTheMainThread() {
        val (stack, modals, _) = modalStack()
        // Only the enter animation is off, so presenting is immediate but dismissing runs the exit
        // animation.
        val modal = Screen(context, "modal", Options().apply {
            animations.showModal.enter.enabled = BoolParam(false)
        })
        stack.presentModal(modal, Screen(context, "root"), Listener())
        val listener = Listener()

        // dismissModal returns true at once; the success report, destruction and hiding follow
        // after the looper advances.
        assertTrue(stack.dismissModal("modal", Screen(context, "root"), listener))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf("success modal"), listener.calls)
        assertTrue(modal.isDestroyed)
        assertEquals(View.GONE, modals.visibility)
    }

    @Test
    fun modalStackUpkeep() {
        val (stack, _, _) = modalStack()
        assertTrue(stack.isStackEmpty())
        // Peeking an empty stack throws rather than returning null.
        assertThrows(EmptyStackException::class.java) { stack.peekTopModal() }
        val first = Screen(context, "first", noAnimations())
        val second = Screen(context, "second", noAnimations())
        stack.presentModal(first, null, Listener())
        stack.presentModal(second, null, Listener())
        assertSame(second, stack.peekTopModal())
        // The default presentation style is not over current context.
        assertFalse(stack.isTopModalOverContext())

        val configuration = Configuration()
        // A configuration change reaches the lower modal too, not just the top one.
        stack.propagateConfiguration(configuration)
        assertSame(configuration, first.configuration)

        // Clearing destroys every modal and leaves the stack empty.
        stack.clearAll()
        assertTrue(first.isDestroyed && second.isDestroyed)
        assertTrue(stack.isStackEmpty())
    }

    @Test
    fun topBarShowsTitleAndButtons() {
        // The no-argument constructor gives the top-bar helper. Its view fields are
        // late-initialised, so using it before they are assigned throws.
        val topBar = PaymentHub()
        assertThrows(UninitializedPropertyAccessException::class.java) { topBar.showIfHidden() }
        val view = TopBarView(context)
        // second holds the whole bar, while third and fourth hold its left and right button bars.
        topBar.second = view
        topBar.third = view.titleBar.leftButtonBar
        topBar.fourth = view.titleBar.rightButtonBar
        view.visibility = View.GONE

        topBar.showIfHidden()
        assertEquals(View.VISIBLE, view.visibility)

        val title = View(context)
        topBar.setTitleComponent(TitleComponent(title, null))
        assertSame(title, view.titleBar.component)
        assertEquals(Alignment.Default, view.titleBar.alignment)
        topBar.setTitleAlignment(Alignment.Center)
        assertEquals(Alignment.Center, view.titleBar.alignment)

        val buttons = arrayListOf(ButtonController("a", "A"), ButtonController("b", "B"), ButtonController("c", "C"))
        // Right buttons get descending orders 20, 10, 0 in list order, so the menu lists them
        // reversed as C, B, A.
        topBar.addRightButtons(buttons)
        assertEquals(listOf(20, 10, 0), buttons.map { it.menuItem.order })
        assertEquals(listOf("C", "B", "A"), menuTitles(view.titleBar.rightButtonBar.menu))
        topBar.addLeftButtons(arrayListOf(ButtonController("back", "Back")))
        assertEquals(listOf("Back"), menuTitles(view.titleBar.leftButtonBar.menu))
    }

    /**
     * Reads item titles in menu index order.
     */
    private fun menuTitles(menu: Menu) = (0 until menu.size()).map { menu.getItem(it).title.toString() }

    @Test
    fun intlNumberFormatting() {
        // The two-Int constructor gives the number formatter; configure and the setters return it,
        // so calls chain.
        val formatter = PaymentHub(0, 0)
        formatter.configure(AndroidLocaleObject("de-DE"), "latn", FormatStyle.DECIMAL, null, null, null)
            .setFractionDigits(RoundingType.FRACTION_DIGITS, 2, 2)
        // The German locale groups with dots and uses a comma for decimals, and two fixed fraction
        // digits pad 1234.5 to 1.234,50.
        assertEquals("1.234,50", formatter.format(1234.5))
        // formatToParts returns a CharacterIterator; walking it from first until DONE rebuilds the
        // same text that format produced.
        val parts = formatter.formatToParts(1234.5)
        assertEquals("1.234,50", generateSequence(parts.first()) { parts.next().takeIf { it != CharacterIterator.DONE } }.joinToString(""))

        formatter.setGrouping(false).setFractionDigits(RoundingType.FRACTION_DIGITS, 0, 0)
        // With zero fraction digits, 2.5 becomes 3 and 1234.5 becomes 1235, so halves round up,
        // and turning grouping off removes the separator.
        assertEquals(listOf("3", "1235"), listOf(formatter.format(2.5), formatter.format(1234.5)))
        formatter.setSignDisplay(SignDisplay.NEVER)
        // SignDisplay.NEVER drops the minus sign.
        assertEquals("5", formatter.format(-5.0))
        assertEquals("latn", formatter.getDefaultNumberingSystem(null))
        assertEquals("literal", formatter.fieldToString(NumberFormat.Field.INTEGER, 1.0))
    }

    @Test
    fun intlCurrencyStyleSetsCurrencyAndSymbol() {
        val euro = Currency.getInstance("EUR")
        // For each display mode, the formatter's DecimalFormat gets the euro currency and a
        // symbol: the code, the German display name or the German symbol.
        val symbols = listOf(CurrencyDisplay.CODE, CurrencyDisplay.NAME, CurrencyDisplay.SYMBOL).map { display ->
            val formatter = PaymentHub(0, 0)
            formatter.configure(AndroidLocaleObject("de-DE"), null, FormatStyle.CURRENCY, null, null, null)
                .setCurrency("EUR", display)
            // second holds the underlying java.text format that the formatter configures.
            val format = formatter.second as DecimalFormat
            assertEquals(euro, format.currency)
            format.decimalFormatSymbols.currencySymbol
        }
        assertEquals(listOf("EUR", euro.getDisplayName(Locale.GERMANY), euro.getSymbol(Locale.GERMANY)), symbols)
    }

    @Test
    fun actionModeForwardsToTheFrameworkCallback() {
        val calls = mutableListOf<Any>()
        // Framework callback that records the mode and menu it receives and returns fixed values,
        // so the adapter's forwarding of return values can be checked.
        val framework = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean { calls += mode; calls += menu; return true }
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean { calls += mode; calls += menu; return false }
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean { calls += item.title.toString(); return true }
            override fun onDestroyActionMode(mode: ActionMode) { calls += "destroyed" }
        }
        // The Context-and-callback constructor gives the adapter from support action modes to
        // framework callbacks.
        val adapter = PaymentHub(context, framework)
        val mode = StandaloneActionMode(context, ActionBarContextView(context), null, false)
        val menu = MenuBuilder(context)

        assertTrue(adapter.onCreateActionMode(mode, menu))
        assertFalse(adapter.onPrepareActionMode(mode, menu))
        // The framework side sees a wrapper around the support mode, and the create and prepare
        // calls receive the very same wrapper and menu objects.
        assertSame(mode, (calls[0] as ActionModeWrapper).mode)
        assertSame(calls[0], calls[2])
        assertSame(calls[1], calls[3])
        assertTrue(adapter.onActionItemClicked(mode, menu.add("Copy")))
        adapter.onDestroyActionMode(mode)
        assertEquals(listOf("Copy", "destroyed"), calls.drop(4).map { it.toString() })
    }

    @Test
    fun emojiIndexBuildsCharsAndTrie() {
        // Two entries: one with a single code point and one with a two-code-point sequence, each
        // listed with its first code point.
        val metadata = MetadataList(intArrayOf(0x1F600, 0x1F1FA), arrayOf(intArrayOf(0x1F600), intArrayOf(0x1F1FA, 0x1F1F8)))
        val repo = PaymentHub(Typeface.DEFAULT, metadata)

        // second is the UTF-16 chars of each entry's listed code point, joined in order; both
        // values lie above 0xFFFF, so each takes a surrogate pair.
        assertEquals(String(Character.toChars(0x1F600)) + String(Character.toChars(0x1F1FA)), String(repo.second as CharArray))
        // third is a trie keyed by code point; a sequence is found by walking one node per code
        // point, and the last node holds the metadata.
        val trie = repo.third as EmojiTrieNode
        assertEquals(0x1F1FA, trie.get(0x1F1FA)!!.get(0x1F1F8)!!.data!!.id())
        assertEquals(0x1F600, trie.get(0x1F600)!!.data!!.id())

        // An entry with an empty code-point sequence is rejected during construction.
        val error = assertThrows(IllegalArgumentException::class.java) {
            PaymentHub(Typeface.DEFAULT, MetadataList(intArrayOf(1), arrayOf(intArrayOf())))
        }
        assertEquals("invalid metadata codepoint length", error.message)
    }

    @Test
    fun modalBackPressAsksJsToClose() {
        val events = mutableListOf<Any>()
        val dispatcher = EventDispatcherImpl()
        // Records every dispatched event, so the test can require exactly one.
        dispatcher.listeners += EventDispatcherListener { events += it }
        val view = ModalHostView(context).apply { id = 42 }
        // The React modal-host constructor gives a back-press listener bound to the manager,
        // dispatcher, themed context and host view.
        val listener = PaymentHub(ReactModalHostManager(), dispatcher, ThemedReactContext(context, 7), view)

        listener.onRequestClose(null)

        val event = events.single() as RequestCloseEvent
        // The close request carries the context's surface id 7, the view's tag 42 and the
        // topRequestClose event name.
        assertEquals(listOf(7, 42, "topRequestClose"), listOf(event.surfaceId, event.viewTag, event.eventName))
    }

    @Test
    fun dependencyOrderPutsDependenciesFirst() {
        // PaymentHub(2) gives the graph helper, whose fourth field maps each node to the nodes it
        // depends on.
        val graph = PaymentHub(2)
        val edges = graph.fourth as SimpleArrayMap<Any?, Any?>
        edges.put("A", arrayListOf("B"))
        edges.put("B", arrayListOf("C"))
        edges.put("D", arrayListOf("C", "B"))
        val sorted = ArrayList<Any?>()

        // The depth-first visit appends a node after its dependencies and skips nodes already in
        // sorted. A yields C, B, A, then D adds only itself, even with a fresh visited set.
        graph.topologicalVisit("A", sorted, HashSet())
        graph.topologicalVisit("D", sorted, HashSet())
        assertEquals(listOf("C", "B", "A", "D"), sorted)

        // C now depends on A, which closes A -> B -> C -> A, so the visit throws.
        edges.put("C", arrayListOf("A"))
        val error = assertThrows(RuntimeException::class.java) { graph.topologicalVisit("A", ArrayList(), HashSet()) }
        assertEquals("This graph contains cyclic dependencies", error.message)
    }

    @Test
    fun mainThreadFlushRunsPendingWorkUnderTheLock() {
        // PaymentHub(10) gives a holder whose second field is a main-thread Handler and whose
        // third field is the pending work list.
        val holder = PaymentHub(10)
        val ran = mutableListOf<String>()
        holder.third = mutableListOf(Runnable { ran += "first" })
        (holder.second as Handler).sendEmptyMessage(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first"), ran)
        assertTrue((holder.third as List<*>).isEmpty())

        assertThrows(NullPointerException::class.java) { PaymentHub(10, 0).flushPendingWork() }
    }
}
