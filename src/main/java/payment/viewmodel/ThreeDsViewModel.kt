package payment.viewmodel

import android.app.Application

/**
 * View model of the 3-D Secure confirmation screen; the sheet session stays with the parent.
 */
class ThreeDsViewModel(
    application: Application,
    @JvmField val parentViewModel: MainViewModel,
) : BaseViewModel(application)
