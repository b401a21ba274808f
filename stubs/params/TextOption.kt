// Stand-in for react-native-navigation's text option (a string or unset), e.g. an icon URI.
package params

class TextOption(@JvmField var text: String? = null) {
    fun isPresent(): Boolean = text != null

    fun value(): Any = text ?: throw IllegalStateException("text is not set")
}
