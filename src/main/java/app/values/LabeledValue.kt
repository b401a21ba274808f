package app.values

import net.norsarix.Body

/**
 * A value with a label: kind 4 is an amount (label, amount), kind 3 a quantity (count, label).
 */
class LabeledValue(@JvmField val first: String, @JvmField val second: String, @JvmField val kind: Int) {
    fun toBody(): Body {
        val body = Body()
        if (kind == 3) {
            body.putString("count", first)
            body.putString("label", second)
        } else {
            body.putString("label", first)
            body.putString("amount", second)
        }
        return body
    }
}
