// Stand-in for react-native-navigation's layout insets (each side optional).
package padding

class PaddingOptions(
    @JvmField var top: Int? = null,
    @JvmField var bottom: Int? = null,
    @JvmField var left: Int? = null,
    @JvmField var right: Int? = null,
)
