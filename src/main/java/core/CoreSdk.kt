/*
 * One instance per process; component() asks SdkHolder anew on every call rather than keeping the
 * result.
 */
package core

import app.sdk.CoreComponent
import app.sdk.SdkHolder

/** The payment SDK: its dependency root once it is initialised. */
class CoreSdk private constructor() {
    fun component(): CoreComponent = SdkHolder.getSdk()

    companion object {
        private val sdk = CoreSdk()

        @JvmStatic
        fun instance(): CoreSdk = sdk
    }
}
