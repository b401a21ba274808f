// Stands in for react-native-navigation's ScrollEventListener.OnScrollListener: the bar offset as content scrolls.
package ui.scroll

interface ScrollTranslationHandler {
    fun applyTranslationY(translationY: Float)

    fun updateVisibility(translationY: Float)
}
