// Stands in for the login SDK's options: the app's context and whether the SDK logs.
package sdk

import android.content.Context

class SdkConfig(@JvmField val context: Context, @JvmField val loggingEnabled: Boolean)
