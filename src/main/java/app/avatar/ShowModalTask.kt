/*
 * A Runnable that puts off a modal's show until it runs. It then asks the presenter's animator,
 * which presenter.third must hold, to play the showModal animation from options. The
 * ShowAnimationListener it builds finishes the show through the presenter at the end of the
 * animation. If the animation is cancelled, that listener reports success to listener instead.
 */
package app.avatar

import androidx.recyclerview.widget.CommandListenerAdapter
import app.modal.anim.ModalAnimator
import app.modal.anim.ShowAnimationListener
import app.options.Options
import app.pay.PaymentHub
import app.ui.ViewController

/**
 * Starts a modal's enter animation once its controller is ready (kind 2).
 */
class ShowModalTask(
    private val presenter: PaymentHub,
    private val controller: ViewController,
    private val previous: ViewController?,
    private val options: Options,
    private val listener: CommandListenerAdapter,
    private val kind: Int,
) : Runnable {
    override fun run() {
        (presenter.third as ModalAnimator).show(
            controller,
            previous,
            options.animations.showModal,
            ShowAnimationListener(presenter, controller, previous, listener),
        )
    }
}
