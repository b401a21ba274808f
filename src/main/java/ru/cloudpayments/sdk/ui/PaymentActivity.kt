/*
 * One activity holds a single fragment container and the MainViewModel that all sheet screens
 * share. The caller hands over the request through intent, which keeps it in an in-memory map and
 * puts only a random key in the Intent. onCreate looks the request up by that key, and onDestroy
 * drops it once the activity is finishing. Screens change through apply: each fragment replaces
 * the one in the container and goes on the back stack only when opened over another, so closing a
 * screen either pops back or finishes with a PaymentResult.
 */
package ru.cloudpayments.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.pay.PaymentHub
import app.sdk.SdkHolder
import app.payment.request.CountryCodeRequest
import app.payment.request.CurrencyCodeRequest
import app.payment.request.OrderRequest
import actions.ShowCardBinding
import authorization.AuthorizationFragment
import authorization.CardInputFragment
import authorization.CardsListFragment
import authorization.PaymentFragment
import authorization.ThreeDsConfirmFragment
import checkout.PaymentResult
import model.SheetConfig
import navigation.CloseScreen
import navigation.NextScreen
import navigation.Router
import navigation.RouterHost
import payment.viewmodel.MainViewModel
import payment.viewmodel.MainViewModelFactory
import ru.cloudpayments.sdk.R
import runner.DefaultPostponeRunner
import store.Store
import java.util.UUID

/**
 * The payment sheet's host: started with a payment-sheet request, it keeps the sheet's shared
 * MainViewModel, carries out its router's commands and shows the sheet's screens in one container.
 */
class PaymentActivity : AppCompatActivity(), RouterHost {

    /**
     * Built on first use. getDefaultViewModelProviderFactory returns it, so viewModels() creates a
     * MainViewModel with a new Store, Router and main-looper runner only when no retained one
     * exists.
     */
    private val factory by lazy {
        MainViewModelFactory(
            application,
            Store(),
            Router(),
            DefaultPostponeRunner(),
            SdkHolder.getSdk().getMetrica(),
        )
    }

    val mainViewModel: MainViewModel by viewModels()

    override val containerId: Int = R.id.payment_sheet_container

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets containerId before any fragment transaction, since every replace
        // targets that id.
        setContentView(FrameLayout(this).apply { id = containerId })

        // A missing or finished request throws, as there is no sheet to show.
        val request = requireNotNull(intent.getStringExtra(EXTRA_REQUEST)?.let { requests[it] })
        // The retained view model keeps the config across recreation, so the config is built only
        // the first time.
        if (mainViewModel.paymentSheet == null) {
            mainViewModel.paymentSheet = sheetConfig(request)
        }
        // A recreated activity takes over as host. The old activity's onDestroy clears the host
        // only while it is still that activity.
        mainViewModel.router.host = this
        // Adding a card opens the bind-card form over the screen that asked for it.
        mainViewModel.store.dataHolder.cardBindingShown.observe(this) { shown ->
            if (shown) {
                // The flag is reset before the form opens, because LiveData hands its latest value
                // to each new observer and a recreated activity would otherwise open the form
                // again.
                mainViewModel.store.dispatch(ShowCardBinding(false))
                open(CardInputFragment(), true)
            }
        }

        // A recreated activity gets its screens back from the fragment manager. The first screen
        // signs in with the bound account, or lets the user choose one when none is bound.
        if (savedInstanceState == null) {
            val startOptions = if (SdkHolder.getSdk().tokenStorage.current() != null) {
                AuthorizationFragment.StartOptions.AUTHORIZE_BOUND_ACCOUNT
            } else {
                AuthorizationFragment.StartOptions.SELECT_BOUND_ACCOUNT
            }
            mainViewModel.router.navigate(AuthorizationFragment().apply {
                // The choice travels as a Serializable argument under the key "start_options".
                arguments = Bundle().apply { putSerializable("start_options", startOptions) }
            })
        }
    }

    override fun onDestroy() {
        if (mainViewModel.router.host === this) {
            mainViewModel.router.host = null
        }
        // Only a finishing activity drops its request; a configuration change keeps the request
        // for the recreated activity's lookup.
        if (isFinishing) {
            intent.getStringExtra(EXTRA_REQUEST)?.let { requests.remove(it) }
        }
        super.onDestroy()
    }

    override fun fragmentManager(): FragmentManager = supportFragmentManager

    /** Back is offered to the shown screen first, then closes it. */
    override fun onBackPressed() = mainViewModel.closeSheet()

    override fun apply(command: Any?) {
        when (command) {
            // The 3-D Secure page opens over the screen that asked for it.
            is Fragment -> open(command, command is ThreeDsConfirmFragment)
            // Signing in leads to the payment screen, and the payment screen on to the card list; a
            // screen opened over another one goes back to it.
            NextScreen -> when (supportFragmentManager.findFragmentById(containerId)) {
                is AuthorizationFragment -> open(PaymentFragment(), false)
                is PaymentFragment -> open(CardsListFragment(), true)
                else -> supportFragmentManager.popBackStack()
            }
            // A checked-out payment ends the sheet with its result.
            is PaymentResult -> finishWithResult(this, command)
            // Closing a screen opened over another goes back to it; closing the first one ends the sheet.
            CloseScreen -> if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finishWithResult(this, PaymentResult.Cancelled)
            }
        }
    }

    private fun open(screen: Fragment, overCurrent: Boolean) {
        // replace leaves only the new screen in the container, and without a back-stack entry
        // there is no way back to the replaced one.
        val transaction = supportFragmentManager.beginTransaction().replace(containerId, screen)
        if (overCurrent) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    companion object {
        const val EXTRA_REQUEST = "payment_sheet_request"
        const val EXTRA_RESULT = "payment_result"

        /**
         * Keys are random UUID strings, so two sheets started at once keep separate requests; the
         * entries live in memory only.
         */
        private val requests = HashMap<String, PaymentHub>()

        /**
         * The intent that starts the sheet for a type-17 payment-sheet request; the request stays
         * here until the activity finishes.
         */
        @JvmStatic
        fun intent(context: Context, request: PaymentHub): Intent {
            require(request.type == 17) { "Not a payment-sheet request" }
            val key = UUID.randomUUID().toString()
            requests[key] = request
            return Intent(context, PaymentActivity::class.java).putExtra(EXTRA_REQUEST, key)
        }

        /** Hands the checkout result to the caller and closes the sheet. */
        @JvmStatic
        fun finishWithResult(activity: PaymentActivity, result: PaymentResult) {
            // Only PaymentResult.Success gives RESULT_OK. Cancelled and every other result give
            // RESULT_CANCELED, always with the result in EXTRA_RESULT.
            val code = if (result is PaymentResult.Success) Activity.RESULT_OK else Activity.RESULT_CANCELED
            activity.setResult(code, Intent().putExtra(EXTRA_RESULT, result))
            activity.finish()
        }

        /**
         * The request's parts do not follow argument order: third is the country code, second the
         * currency, first the order and fourth the list.
         */
        private fun sheetConfig(request: PaymentHub) = SheetConfig(
            request.third as CountryCodeRequest,
            request.second as CurrencyCodeRequest,
            request.first as OrderRequest,
            request.fourth as List<*>,
        )
    }
}
