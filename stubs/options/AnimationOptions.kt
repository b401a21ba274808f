// Stand-in for react-native-navigation's AnimationOptions: enabled, waitForRender, duration and
// the animated properties ("alpha": {"from": 0, "to": 1}, ...), and the animator they make for a view.
package options

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import navigation.ValueAnimationOptions
import org.json.JSONObject
import params.BoolParam

class AnimationOptions @JvmOverloads constructor(json: JSONObject? = null) {
    @JvmField var enabled = BoolParam()
    @JvmField var waitForRender = BoolParam()
    @JvmField var duration: Int? = null
    @JvmField val values = ArrayList<ValueAnimationOptions>()

    init {
        if (json != null) {
            for (key in json.keys()) {
                when (key) {
                    "enabled" -> enabled = BoolParam(json.getBoolean(key))
                    "waitForRender" -> waitForRender = BoolParam(json.getBoolean(key))
                    "duration" -> duration = json.getInt(key)
                    else -> json.optJSONObject(key)?.let {
                        // Reads only from, to and duration; react-native-navigation's parser also
                        // reads startDelay and interpolation.
                        values += ValueAnimationOptions(key, it.optDouble("from", 0.0).toFloat(), it.optDouble("to", 0.0).toFloat(), it.optLong("duration", 300))
                    }
                }
            }
        }
    }

    fun hasValue() = enabled.hasValue() || values.isNotEmpty()

    fun hasAnimations() = values.isNotEmpty()

    fun getAnimation(view: View, defaultAnimation: Animator): Animator {
        if (!hasAnimations()) {
            return defaultAnimation
        }
        val set = AnimatorSet()
        set.playTogether(values.map { ObjectAnimator.ofFloat(view, it.property, it.from, it.to).setDuration(it.duration) })
        return set
    }

    /** The other's set values replace this one's. */
    fun mergeWith(other: AnimationOptions) {
        enabled.mergeWith(other.enabled)
        waitForRender.mergeWith(other.waitForRender)
        if (other.duration != null) duration = other.duration
        values.removeAll { value -> other.values.any { it.property == value.property } }
        values += other.values
    }

    /** The defaults fill only what this one leaves unset. */
    fun mergeWithDefault(defaults: AnimationOptions) {
        enabled.mergeWithDefault(defaults.enabled)
        waitForRender.mergeWithDefault(defaults.waitForRender)
        if (duration == null) duration = defaults.duration
        values += defaults.values.filter { value -> values.none { it.property == value.property } }
    }
}
