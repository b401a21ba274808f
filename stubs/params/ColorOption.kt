package params

/** react-native-navigation's colour option (a colour or unset). */
typealias ColorOption = ColourParam
