// Stand-in for the analytics SDK's app-set id provider.
package appset

import android.content.Context

interface AppSetIdProvider {
    fun requestAppSetId(context: Context, listener: AppSetIdListener)
}
