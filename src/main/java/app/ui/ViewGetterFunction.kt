/*
 * Binds ViewController.getView to the given receiver as a zero-argument function; invoke casts the
 * receiver and returns its view.
 */
package app.ui

import kotlin.jvm.internal.FunctionReferenceImpl

class ViewGetterFunction(value: Any?)
    : FunctionReferenceImpl(
    0,
    value,
    ViewController::class.java,
    "getView",
    "getView()Landroid/view/ViewGroup;",
    0
), Function0<Any?>
{
    override fun invoke(): Any? {
        return (this.receiver
                as ViewController).view
    }
}
