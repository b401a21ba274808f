/*
 * A singleton event; MetricaWrapper reports its toString as the event name.
 */
package metrica

/** The user went back from the card list. */
object CardsListBackEvent {
    override fun toString() = "CardsListBackEvent"
}
