/*
 * Sends each event's toString with one merged attribute map to the event reporter.
 */
package metrica

/**
 * The payment SDK's analytics: each event goes to the reporter with the session id and the user
 * and app attributes.
 */
class MetricaWrapper(
    @JvmField val reporter: EventReporter,
    @JvmField val session: MetricaSession,
    @JvmField val userAttributes: Map<String, Any?>,
    @JvmField val appAttributes: Map<String, Any?>,
) : MetricaReporter {
    override fun report(event: Any) {
        // On a key clash the later map wins: appAttributes override userAttributes, which override
        // session_id.
        reporter.reportEvent(event.toString(), mapOf("session_id" to session.sessionId) + userAttributes + appAttributes)
    }
}
