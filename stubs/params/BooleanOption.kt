package params

/** react-native-navigation's three-valued Bool option (true, false or unset). */
typealias BooleanOption = BoolParam
