package app.pay

import android.content.Context
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper

/**
 * A support action mode seen as a framework action mode.
 */
class ActionModeWrapper(context: Context, @JvmField val mode: ActionMode?) : SupportActionModeWrapper(context, mode)
