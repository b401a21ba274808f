// Stand-in for react-native-navigation's colour option (a colour or unset).
package params

class ColorOption(@JvmField var value: Int? = null) {
    fun hasValue(): Boolean = value != null

    fun isSet(): Boolean = value != null

    fun currentValue(): Int = value ?: throw IllegalStateException("colour is not set")

    fun valueOr(defaultValue: Int): Int = value ?: defaultValue

    fun mergeWithDefault(other: ColorOption) {
        if (value == null) value = other.value
    }

    fun copy() = ColorOption(value)
}
