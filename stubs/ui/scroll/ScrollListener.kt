// Stands in for react-native-navigation's ScrollEventListener under the name the top-bar presenter uses.
package ui.scroll

typealias ScrollListener = fab.ScrollEventListener
