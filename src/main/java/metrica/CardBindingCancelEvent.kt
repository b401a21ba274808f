/*
 * A singleton event; MetricaWrapper reports its toString as the event name.
 */
package metrica

/** The user cancelled the card binding. */
object CardBindingCancelEvent {
    override fun toString() = "CardBindingCancelEvent"
}
