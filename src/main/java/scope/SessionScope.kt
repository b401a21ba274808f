/*
 * isSet is volatile, so setting it on one thread is seen on others.
 */
package scope

/**
 * The card-binding operation of the current session; setting its flag cancels it.
 */
class SessionScope {
    var bindingFlag: BindingFlag? = null

    class BindingFlag {
        @Volatile
        var isSet = false
    }
}
