package app.ui

import kotlin.jvm.internal.i_2

/**
 * Bound reference to ViewController.getView; the receiver must be a ViewController when invoked.
 */
class ViewGetterFunction(value: Any?)
    : i_2(
    0,
    value,
    ViewController::class.java,
    "getView",
    "getView()Landroid/view/ViewGroup;"
), Function0<Any?>
{
    override fun invoke(): Any? {
        return (this.receiver
                as ViewController).view
    }
}
