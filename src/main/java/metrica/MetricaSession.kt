package metrica

/** One analytics session of the payment sheet. */
class MetricaSession(@JvmField val sessionId: String)
