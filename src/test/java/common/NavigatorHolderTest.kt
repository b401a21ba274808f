/*
 * Runs navigation command batches through NavigatorHolder and a real FragmentManager. It checks
 * both immediate execution and batches held while no Navigator is attached.
 */
package common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dispatch2.DispatchFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigatorHolderTest {
    class Page(private val key: String) : Screen {
        /**
         * Each page has one fixed fragment, so assertSame can tell which page is on screen.
         */
        val fragment = Fragment()
        override fun screenKey() = key
        override fun createFragment() = fragment
    }

    @Test
    fun keptBatchesRunOnAttachAndEachCommandSeesTheOnesBefore() {
        val manager = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val navigator = Navigator(manager, android.R.id.content)
        val holder = NavigatorHolder().apply { this.navigator = navigator }
        val (f, a, b) = listOf(Page("f"), Page("a"), Page("b"))
        DispatchFunction(4, holder, listOf(Forward(f), Forward(Page("g")), Back)).invoke()
        manager.executePendingTransactions()
        // The Back in the same batch pops g, which Forward pushed just before, leaving only f on
        // the stack.
        assertEquals(1, manager.backStackEntryCount)
        assertSame(f.fragment, manager.findFragmentById(android.R.id.content))

        // With no navigator, each batch is kept in pendingCommands instead of being run.
        holder.navigator = null
        DispatchFunction(4, holder, listOf(Forward(a))).invoke()
        DispatchFunction(4, holder, listOf(Forward(b))).invoke()
        holder.navigator = navigator
        manager.executePendingTransactions()
        // Attaching the navigator replays the kept batches in the order they arrived; back stack
        // entries are named by screenKey.
        assertEquals(listOf("f", "a", "b"), (0 until manager.backStackEntryCount).map { manager.getBackStackEntryAt(it).name })
        assertSame(b.fragment, manager.findFragmentById(android.R.id.content))
        assertEquals(0, holder.pendingCommands.size)
    }
}
