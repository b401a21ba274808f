// Stand-in for the analytics SDK's app-set id listener.
package appset

interface AppSetIdListener {
    /** [scope] is 1 for the app, 2 for the developer's apps. */
    fun onAppSetIdRetrieved(id: String?, scope: Int)

    fun onAppSetIdRetrievalFailed(error: Throwable?)
}
