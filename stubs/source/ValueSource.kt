// Stands in for react-native-navigation's option param as its view lambdas read it: the current value.
package source

interface ValueSource {
    fun current(): Any?
}
