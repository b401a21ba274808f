// Stand-in for react-native-navigation's back-button options.
package options

class BackButtonOptions : ButtonOptions()
