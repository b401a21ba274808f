/*
 * Exercises MultiCallback, whose first constructor argument picks which stack-related behaviour a
 * call runs, against a StackManager built over one shared TopBarView and presenter. Each test
 * builds a MultiCallback with that number and its operands, calls dispatch or
 * createBottomTabsAnimator on the object it acts on, and then checks the resulting children,
 * options, margins or drawables. JUnit rebuilds the fields for every test, so the calls list
 * starts empty and records CommandListener results in the order they arrive. Tests that inspect
 * child views first give the stack a FrameLayout so those views can be attached and counted.
 */
package dispatch3

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.appcompat.widget.SlotHolder
import org.robolectric.RuntimeEnvironment
import app.action.ComponentViewController
import app.container.ExternalComponentViewController
import app.dispatch3.MultiCallback
import app.drawable.RoundedDrawable
import fab.Fab
import app.host.BarAnimator
import app.host.BottomTabsController
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.option.IntResolver
import app.option.ValueOption
import app.option.VisibilityOption
import app.parent.ParentController
import app.pay.view.BackButtonOptions
import app.pay.view.ViewOptions
import app.provider.TopBarController
import app.stack.StackManager
import app.stack.StackPresenter
import app.stack.StackTransitions
import commands.CommandListener
import app.topbar.TopBarView
import app.ui.MenuItemTarget
import app.view.controller.ViewController
import io.fitbase.pilatesstudiobykaty.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StackCallbacksTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Margin layout params are needed because the insets test casts the top bar's params to
     * MarginLayoutParams to read its top margin.
     */
    private val topBar = TopBarView(context).apply { layoutParams = ViewGroup.MarginLayoutParams(10, 10) }
    private val stack = StackManager(context, "stack", StackTransitions(),
        StackPresenter(topBar, TopBarController(BarAnimator(topBar))))
    /**
     * Holds listener results as "success <id>" or "error <message>" so tests can check both which
     * outcome was reported and its order.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : CommandListener {
        override fun onSuccess(childId: String) { calls += "success $childId" }
        override fun onError(message: String) { calls += "error $message" }
    }

    private fun child(id: String) = ViewController(context, id)

    /**
     * Reads the back-button visibility the stack wrote into a child's options; tests compare it
     * with true or false.
     */
    private fun back(child: ViewController) = child.options.topBar.buttons.back.visible.get(null)

    @Test
    fun setRootReplacesTheStack() {
        // This stack has no view. Later, calls holds only "success b", so this dispatch reports
        // nothing to the listener.
        val early = StackManager(context, "early", StackTransitions(), stack.presenter)
        MultiCallback(6, listOf(child("x"), child("y")), listener).dispatch(early)
        assertEquals(listOf("x", "y"), early.stack.ids)

        stack.view = FrameLayout(context)
        val old = child("old")
        stack.setChildren(listOf(old))
        val a = child("a")
        val b = child("b").apply { options.transition.setRoot.enabled = VisibilityOption(false) }

        // With 6 and a list, the whole stack is replaced: the old child is destroyed, the new
        // children get this stack as parent, and only the top child's id is reported.
        MultiCallback(6, listOf(a, b), listener).dispatch(stack)

        assertEquals(listOf("a", "b"), stack.stack.ids)
        assertSame(stack, a.parentController)
        // b sits above a, so it is given a back button. Its setRoot transition is disabled, and
        // its success is already recorded without idling the looper.
        assertEquals(true, back(b))
        assertTrue(old.destroyed)
        assertEquals(listOf("success b"), calls)

        // A lone root has nothing below it, so its back button is set to hidden.
        val single = child("single").apply { options.transition.setRoot.enabled = VisibilityOption(false) }
        MultiCallback(6, listOf(single), listener).dispatch(stack)
        assertEquals(false, back(single))
    }

    @Test
    fun pushAnimatesThenRejectsADuplicateId() {
        stack.view = FrameLayout(context)
        val root = child("root")
        // With 7 one child is pushed; the first push onto an empty stack becomes the root.
        MultiCallback(7, root, listener).dispatch(stack)
        val next = child("next")

        MultiCallback(7, next, listener).dispatch(stack)
        // A push over an existing child starts one animation. Success is reported only after two
        // seconds of looper time run it to completion.
        assertEquals(1, stack.transitions.runningAnimations.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(listOf("success root", "success next"), calls)
        assertEquals(listOf("root", "next"), stack.stack.ids)
        assertEquals(true, back(next))
        assertEquals(0, stack.transitions.runningAnimations.size)
        // After the animation only the new top child's view stays attached to the stack view.
        assertEquals(listOf(next.view), (0 until (stack.view as ViewGroup).childCount).map { (stack.view as ViewGroup).getChildAt(it) })

        // A push that asks for a shared element must still end in a success report once the looper
        // has run.
        val shared = child("shared").apply { options.transition.push.elements = ValueOption(1) }
        MultiCallback(7, shared, listener).dispatch(stack)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("success shared", calls.last())

        // A new controller that reuses the id "next" is rejected through onError, and the stack
        // keeps its three entries.
        MultiCallback(7, child("next"), listener).dispatch(stack)
        assertEquals("error A stack can't contain two children with the same id: next", calls.last())
        assertEquals(3, stack.stack.ids.size)
    }

    @Test
    fun optionsArePassedToTheParent() {
        val parent = ParentController(context, "parent")
        val kid = child("kid")
        val host = BottomTabsController(context, "host", SlotHolder(null))

        // With 9 the parent stores options for kid as seen through the stack: a top bar object
        // other than the stack's own, but the very same bottom tabs object.
        MultiCallback(9, stack, kid).dispatch(parent)
        val fromStack = parent.childOptions["kid"]!!
        assertNotSame(stack.options.topBar, fromStack.topBar)
        assertSame(stack.options.bottomTabs, fromStack.bottomTabs)

        // With 4 and a bottom tabs host the pattern is the reverse: the top bar options pass
        // through as they are, while bottom tabs options are replaced.
        MultiCallback(4, host, kid).dispatch(parent)
        assertNotSame(host.options.bottomTabs, parent.childOptions["kid"]!!.bottomTabs)
        assertSame(host.options.topBar, parent.childOptions["kid"]!!.topBar)

        val action = ComponentViewController(context, "action")
        // With 8 the component controller's whole options object is stored for kid unchanged.
        MultiCallback(8, action, kid).dispatch(parent)
        assertSame(action.options, parent.childOptions["kid"])

        val container = ExternalComponentViewController(context, "container")
        MultiCallback(11, container, kid).dispatch(parent)
        assertSame(container.options.topBar, parent.childOptions["kid"]!!.topBar)

        val options = ViewOptions()
        // With 5 a controller and an options object are paired, and the object is stored under the
        // controller's own id, "stack".
        MultiCallback(5, stack, options).dispatch(parent)
        assertSame(options, parent.childOptions["stack"])
    }

    @Test
    fun insetsMoveTheTopBarAndTheFab() {
        // The insets dispatches below read this top padding of 24 and bottom padding of 48 from
        // the stack view.
        stack.view = FrameLayout(context).apply { setPadding(0, 24, 0, 48) }
        val current = child("current")
        stack.setChildren(listOf(current))
        val fab = Fab(context, "fab").apply {
            layoutParams = CoordinatorLayout.LayoutParams(10, 10)
            // The tag holds the fab's base bottom margin, 16, which the inset is added to.
            setTag(R.id.fab_bottom_margin, 16)
        }

        MultiCallback(10, stack, topBar).dispatch(current)
        MultiCallback(10, stack, fab).dispatch(current)
        // A repeated dispatch does not add the inset again; the margin stays 48 + 16 = 64.
        MultiCallback(10, stack, fab).dispatch(current)

        assertEquals(24, (topBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        // After these dispatches the current child's view has a layout pending.
        assertTrue(current.view.isLayoutRequested)
        assertEquals(64, (fab.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin)
    }

    @Test
    fun buttonIconIsTintedAndGivenABackground() {
        val item = PopupMenu(context, FrameLayout(context)).menu.add("button")
        val target = MenuItemTarget().apply {
            color = ValueOption(0xFF112233.toInt())
            iconStyle.background.first = ValueOption(0xFF00FF00.toInt())
            iconStyle.background.third = IntResolver(20)
            iconStyle.background.fourth = IntResolver(40)
        }
        val icon = GradientDrawable().apply { setSize(24, 24) }

        // With a null icon the menu item is left without one.
        MultiCallback(13, target, item).dispatch(null)
        assertNull(item.icon)
        // A real icon is tinted with the target colour and wrapped in a RoundedDrawable built from
        // the background settings.
        MultiCallback(13, target, item).dispatch(icon)

        val set = item.icon as RoundedDrawable
        // Width 24 comes from the icon's own size, and height 40 matches the fourth background
        // value.
        assertEquals(listOf(24, 40), listOf(set.intrinsicWidth, set.intrinsicHeight))
        assertSame(icon, set.icon)
        assertTrue(icon.colorFilter is PorterDuffColorFilter)
    }

    @Test
    fun bottomTabsPopAnimationFollowsTheAppearingOptions() {
        val tabs = FrameLayout(context)
        // The host's bar animator is built over tabs, so the animator made for the pop must target
        // that view.
        val host = BottomTabsController(context, "tabs", SlotHolder(BarAnimator(tabs)))
        val appearing = ViewOptions()
        val disappearing = ViewOptions()

        val animator = MultiCallback(3, appearing, disappearing).createBottomTabsAnimator(host) as ObjectAnimator
        assertSame(tabs, animator.target)

        appearing.bottomTabs.tabs = VisibilityOption(false)
        // Once the appearing options hide the tabs, no animator is built and null comes back.
        assertNull(MultiCallback(3, appearing, disappearing).createBottomTabsAnimator(host))
    }
}
