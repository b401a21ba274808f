/*
 * A singleton event; MetricaWrapper reports its toString as the event name.
 */
package metrica

/** The user pressed Pay. */
object CheckoutEvent {
    override fun toString() = "CheckoutEvent"
}
