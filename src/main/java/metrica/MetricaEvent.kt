/*
 * Reported through MetricaWrapper, each constant's toString, its name, becomes the event name.
 */
package metrica

/** Named analytics events of the payment sheet. */
enum class MetricaEvent {
    ROUTE_OPENED,
    LICENSE_AGREEMENT,
}
