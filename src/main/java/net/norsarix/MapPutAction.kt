/*
 * Puts one entry into a shared LinkedHashMap under key p2. kind decides how the ParamKind p1
 * becomes the stored value.
 */
package net.norsarix

import json.JsonConverter

internal class MapPutAction(
    private val kind: Int,
    private val map: LinkedHashMap<String, Any>,
) : (ParamKind, String) -> Unit {

    override fun invoke(p1: ParamKind, p2: String) {
        when (kind) {
            0 -> {
                val body = JsonConverter.toSerializable(p1)
                // Kinds 0 and 2 skip the put when conversion gives null, so no key is added.
                if (body != null) {
                    map.put(p2, body)
                }
            }
            1 -> {
                // Throws if p1 has no body or the body has no "uri" string.
                val body = p1.asBodyOrNull()!!
                map.put(p2, body.getString("uri")!!)
            }
            2 -> {
                val body = JsonConverter.toSerializable(p1)
                if (body != null) {
                    map.put(p2, body)
                }
            }
            3 -> map.put(p2, p1)
            else -> map.put(p2, p1)
        }
    }
}
