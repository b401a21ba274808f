/*
 * Adds buttons to the hub's top bar as a two-argument function applied to each button with its
 * index.
 */
package app.topbar.actions

import app.buttons.ButtonController
import app.pay.PaymentHub
import app.topbar.buttons.ButtonBar

/**
 * Adds the i-th left button to the top bar's left button bar with order i * 10 (kind 0).
 */
class LeftButtonAdder(private val kind: Int, private val hub: PaymentHub) : Function2<Any?, Int, Unit> {
    /**
     * Index 2 gives order 20, so buttons keep their list order in the bar.
     */
    override fun invoke(button: Any?, index: Int) {
        (button as ButtonController).addToMenu(hub.third as ButtonBar, index * 10)
    }
}
