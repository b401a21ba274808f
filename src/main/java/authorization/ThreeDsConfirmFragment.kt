/*
 * Hosts a confirmation web page in a WebView under a header, with ThreeDsViewModel as its view
 * model. onViewCreated checks for both views, stores them in a PayViewBinder, sizes the root to
 * the window height, binds the header action and configures the WebView. It then either loads the
 * url argument on a first start or restores the saved WebView state. A back press dispatches a
 * cancel action instead of leaving the screen. The binding outlives each view and is released only
 * in onDestroy, after its WebView is destroyed.
 */
package authorization

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import actions.CancelThreeDsAction
import androidx.fragment.app.FragmentOwnerProducer
import payment.viewmodel.BaseViewModel
import payment.viewmodel.ThreeDsViewModel
import payment.viewmodel.ViewModelActionFunction
import com.yandex.pay.core.ui.views.HeaderView
import components.HeaderState
import factory.FactoryProducer
import metrica.MetricaReporter
import ru.cloudpayments.sdk.R
import scope.SessionScope
import app.pay.view.PayViewBinder
import viewmodellazy.ViewModelLazies
import webclient.ConfirmWebViewClient

class ThreeDsConfirmFragment :
    BaseAuthFragment<ThreeDsViewModel>(
        R.layout.yandexpay_confirm_3ds_fragment
    ) {

    @JvmField
    var binding: PayViewBinder? = null

    @JvmField
    val viewModelDelegate = ViewModelLazies.createViewModelLazy(
        this,
        ThreeDsViewModel::class,
        ViewModelStoreSupplier(3, FragmentOwnerProducer(this, 10)),
        FactoryProducer(this, 10)
    )

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }

    /**
     * Always returns false after dispatching CancelThreeDsAction to the parent view model's store.
     * When the session scope has a binding flag, it is set before the dispatch.
     */
    override fun allowsBack(): Boolean {

        val store = this.viewModelDelegate.value.parentViewModel.store

        val component = BaseViewModel.dependencies().uiComponents()

        val action = CancelThreeDsAction()

        val confirmation = (component.h as SessionScope).bindingFlag

        if (confirmation != null) {
            confirmation.isSet = true
        }

        store.dispatch(action)

        return false
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {

        super.onViewCreated(view, bundle)

        // Holds the ID to report if a lookup fails. The header is looked up first, then the
        // WebView.
        var missingId = R.id.yandexpay_header_view

        val headerView = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(R.id.yandexpay_header_view, view) as HeaderView?

        if (headerView != null) {

            missingId = R.id.yandexpay_webview

            val webView = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(R.id.yandexpay_webview, view) as WebView?

            if (webView != null) {

                // A view recreated from the back stack replaces the WebView kept since the last one.
                (this.binding?.secondView as WebView?)?.destroy()

                this.binding = PayViewBinder(
                    view as LinearLayout,
                    headerView,
                    webView
                )

                val layoutParams = view.getLayoutParams()

                // Without layout params the root keeps its height from the layout.
                if (layoutParams != null) {

                    // Full screen height without the system bars
                    layoutParams.height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        // On API 30 and above, the height is the current window bounds minus the
                        // top and bottom system bar insets, counted even when the bars are hidden.
                        // For example, a 2400 px window with 100 px top and 150 px bottom insets
                        // gives 2150.
                        val currentWindowMetrics = this.requireActivity().getWindowManager().currentWindowMetrics

                        val systemBarsInsets = currentWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                        currentWindowMetrics.getBounds().height() - systemBarsInsets.top - systemBarsInsets.bottom
                    }
                    else {

                        // Older versions use the default display's heightPixels, read through
                        // DisplayMetrics.
                        val displayMetrics = DisplayMetrics()

                        this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)

                        displayMetrics.heightPixels
                    }
                }

                // binding was assigned just above, so requireBinding cannot throw here.
                val headerView2 = this.requireBinding().firstView as HeaderView

                val viewModel = this.viewModelDelegate.value

                val headerState = HeaderState(
                    ViewModelActionFunction(
                        viewModel, 2
                    )
                )

                MetricaReporter.bind(headerState, headerView2)

                val confirmWebView = this.requireBinding().secondView as WebView

                with (
                    confirmWebView.getSettings()
                ) {

                    // JavaScript runs on the page, but file and content URL access are off. The
                    // cache is bypassed, so every load goes to the network.
                    javaScriptEnabled  = true

                    allowFileAccess = false
                    allowContentAccess = false
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }

                with (
                    confirmWebView
                ) {

                    setWebViewClient(
                        ConfirmWebViewClient(
                            this@ThreeDsConfirmFragment,
                            1
                        )
                    )

                    webChromeClient = ConfirmWebChromeClient()
                }

                // A null bundle means a first start, so the url argument is loaded, and the
                // WebView stays blank if that argument is absent. Otherwise, the state written in
                // onSaveInstanceState is restored, including history.
                if (bundle == null) {

                    val url = this.arguments?.getParcelable<Uri>("url")

                    if (url != null) {

                        (this.requireBinding().secondView as WebView).loadUrl(url.toString())
                    }
                }
                else {

                    (this.requireBinding().secondView as WebView).restoreState(bundle)
                }
                return
            }
        }

        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    fun requireBinding(): PayViewBinder {

        return this.binding ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * onDestroyView does not clear the binding here, so the WebView kept in it is destroyed and
     * released only at this point.
     */
    override fun onDestroy() {

        val payViewBinder = this.binding

        (payViewBinder?.secondView as WebView?)?.destroy()

        this.binding = null

        super.onDestroy()
    }

    /**
     * Writes the WebView state into the same bundle that onViewCreated restores from.
     * requireBinding throws if no view has been created yet.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        (this.requireBinding().secondView as WebView).saveState(outState)
    }

}
