/*
 * A base class that gives subclasses the Application, and a static shortcut to the SDK's
 * CoreComponent held by SdkHolder.
 */
package payment.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.sdk.CoreComponent
import app.sdk.SdkHolder

/**
 * Base of the payment SDK's view models: each one lives on the application.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        /** The SDK's dependency root; throws until the SDK is initialised. */
        @JvmStatic
        fun dependencies(): CoreComponent = SdkHolder.getSdk()
    }
}
