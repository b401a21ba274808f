// Stand-in for react-native-navigation's three-valued Bool option (true, false or unset).
package params

class BooleanOption(@JvmField var value: Boolean? = null) {
    fun hasValue(): Boolean = value != null

    fun isTrue(): Boolean = value == true

    fun isFalse(): Boolean = value == false

    fun isTrueOrUnset(): Boolean = value != false

    /** Takes the other's value where this one is unset. */
    fun mergeWithDefault(other: BooleanOption) {
        if (value == null) value = other.value
    }

    /** Takes the other's value where that one is set. */
    fun mergeWith(other: BooleanOption) {
        if (other.value != null) value = other.value
    }

    fun copy() = BooleanOption(value)
}
