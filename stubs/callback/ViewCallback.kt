// Stands in for react-native-navigation's Functions.Func1 under the name its Kotlin callers use.
package callback

interface ViewCallback : app.view.ViewCallback {
    fun applyToView(view: Any?)

    override fun dispatch(arg: Any?) = applyToView(arg)
}
