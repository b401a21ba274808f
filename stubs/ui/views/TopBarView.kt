// Stands in for react-native-navigation's TopBar under the name the top-bar presenter uses.
package ui.views

typealias TopBarView = app.topbar.TopBarView
