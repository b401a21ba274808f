package request

import okhttp3.RequestBody

/**
 * A request's params as its encoding sends them: in the URL query, or as the body.
 */
class EncodedParams(@JvmField val queryParams: Map<String, *>, @JvmField val body: RequestBody?)
