/*
 * A singleton event; MetricaWrapper reports its toString as the event name.
 */
package metrica

/** The card binding failed. */
object CardBindingFailedEvent {
    override fun toString() = "CardBindingFailedEvent"
}
