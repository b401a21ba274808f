/*
 * Holds an activity's three screen layers and routes back presses, configuration changes and
 * teardown to the modal stack and the root screen.
 */
package ui

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.CommandListenerAdapter
import app.activity.BaseActivity
import app.bridge.TypedHandler
import app.pay.PaymentHub
import app.pay.view.PayViewBinder
import app.ui.ViewController
import bridge.BridgeHelper

/**
 * The activity's navigator: the root screen in `contentLayout`, the modal stack `hub` shown in
 * `topLayout`, and overlays in `bottomLayout`.
 */
class UiManager(
    activity: BaseActivity,
    private val childRegistry: TypedHandler,
    val hub: PaymentHub,
    val bridgeHelper: BridgeHelper,
    private val rootPresenter: PayViewBinder,
) {
    val topLayout = CoordinatorLayout(activity)

    val contentLayout = CoordinatorLayout(activity)

    val bottomLayout: ViewGroup = CoordinatorLayout(activity)

    var rootGroup: ViewGroup? = null

    var root: ViewController? = null

    /**
     * The top modal takes a back press by being dismissed; with no modal the press is not taken.
     */
    fun dispatchBack(listener: CommandListenerAdapter): Boolean {
        // With no modal open, the press is left to the caller, which gets false.
        if (hub.isStackEmpty()) {
            return false
        }
        return hub.dismissModal(hub.peekTopModal().id, root, listener)
    }

    fun applyConfiguration(configuration: Configuration) {
        // Modals hear the new configuration before the root screen does; with no root, only the
        // modals are told.
        hub.propagateConfiguration(configuration)
        root?.onConfigurationChanged(configuration)
    }

    /**
     * Destroys the modals and the root screen and empties their layouts.
     */
    fun refresh() {
        // Modals are cleared before the root is destroyed, and the root is set to null so a later
        // configuration change skips it.
        hub.clearAll()
        topLayout.removeAllViews()
        bottomLayout.removeAllViews()
        root?.destroy()
        root = null
        contentLayout.removeAllViews()
    }

    fun release() {
        refresh()
    }
}
