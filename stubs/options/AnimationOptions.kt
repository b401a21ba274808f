// Stand-in for react-native-navigation's AnimationOptions: enabled, waitForRender, duration and
// the animated properties ("alpha": {"from": 0, "to": 1}, ...).
package options

import org.json.JSONObject
import params.BooleanOption

class AnimationOptions(json: JSONObject?) {
    @JvmField var enabled = BooleanOption()
    @JvmField var waitForRender = BooleanOption()
    @JvmField var duration: Int? = null
    @JvmField val properties = LinkedHashMap<String, JSONObject>()

    init {
        if (json != null) {
            for (key in json.keys()) {
                when (key) {
                    "enabled" -> enabled = BooleanOption(json.getBoolean(key))
                    "waitForRender" -> waitForRender = BooleanOption(json.getBoolean(key))
                    "duration" -> duration = json.getInt(key)
                    else -> json.optJSONObject(key)?.let { properties[key] = it }
                }
            }
        }
    }

    /** The other's set values replace this one's. */
    fun mergeWith(other: AnimationOptions) {
        enabled.mergeWith(other.enabled)
        waitForRender.mergeWith(other.waitForRender)
        if (other.duration != null) duration = other.duration
        properties.putAll(other.properties)
    }

    /** The defaults fill only what this one leaves unset. */
    fun mergeWithDefault(defaults: AnimationOptions) {
        enabled.mergeWithDefault(defaults.enabled)
        waitForRender.mergeWithDefault(defaults.waitForRender)
        if (duration == null) duration = defaults.duration
        for ((key, value) in defaults.properties) properties.putIfAbsent(key, value)
    }
}
