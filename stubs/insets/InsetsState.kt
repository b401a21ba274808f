// Stands in for react-native-safe-area-context's EdgeInsets: the safe-area insets in pixels.
package insets

data class InsetsState(val top: Float, val right: Float, val bottom: Float, val left: Float)
