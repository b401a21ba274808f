/*
 * Wraps a FragmentManager and a container id; each screen change is one committed transaction that
 * replaces the container's fragment.
 */
package common

import androidx.fragment.app.FragmentManager

/**
 * Shows screens as fragments in one container of a fragment manager.
 */
class Navigator(private val manager: FragmentManager, private val containerId: Int) {
    /**
     * Runs pending commits first, so callers see the fragments already asked for.
     */
    fun fragmentManager(): FragmentManager = manager.apply { executePendingTransactions() }

    fun forward(screen: Screen) {
        // The back-stack entry is named by screenKey, so back undoes this change; replace below
        // adds no entry.
        manager.beginTransaction()
            .replace(containerId, screen.createFragment())
            .addToBackStack(screen.screenKey())
            .commit()
    }

    fun replace(screen: Screen) {
        manager.beginTransaction()
            .replace(containerId, screen.createFragment())
            .commit()
    }
}
