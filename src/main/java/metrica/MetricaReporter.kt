package metrica

/**
 * Reports the payment SDK's analytics events.
 */
interface MetricaReporter {
    fun report(event: Any)
}
