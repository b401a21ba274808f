package payment.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the payment SDK's view models: each one lives on the application.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application)
