package network

/**
 * What the network client builds its requests with: the backend's base URL, read per request, and
 * the serializer of JSON bodies.
 */
class RequestFactory(@JvmField val baseUrl: Function0<Any?>, @JvmField val jsonSerializer: JsonSerializer)
