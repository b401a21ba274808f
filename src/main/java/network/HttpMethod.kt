/*
 * The HTTP methods. of maps codes 1 to 6 onto them, so of(2) is POST; any other code throws.
 */
package network

/**
 * The HTTP method of a request, which requests give as its ordinal plus one (2 is POST).
 */
enum class HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    PATCH;

    companion object {
        @JvmStatic
        fun of(code: Int): HttpMethod = entries[code - 1]
    }
}
