// Stands in for react-native-navigation's number option param read as a text size.
package source

interface SizeSource : ValueSource
