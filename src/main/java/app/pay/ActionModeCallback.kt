/*
 * Mirrors ActionMode.Callback with support types, so menus arrive as a SupportMenu. The create and
 * prepare results say whether to start the mode and whether the menu was updated.
 */
package app.pay

import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import androidx.core.internal.view.SupportMenu

/**
 * Callbacks of a support action mode, with its menu as a support menu.
 */
interface ActionModeCallback {
    fun onCreateActionMode(mode: ActionMode?, menu: SupportMenu?): Boolean

    fun onPrepareActionMode(mode: ActionMode?, menu: SupportMenu?): Boolean

    fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean

    fun onDestroyActionMode(mode: ActionMode?)
}
