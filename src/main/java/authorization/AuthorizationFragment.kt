/*
 * Runs one authorization step. Launchers for two activity results are registered in onCreate, and
 * each is wired to AuthorizationResultHandler objects over the view model, so reaching the view
 * model there creates it early. On first creation, onViewCreated reads a StartOptions argument. It
 * then either authorizes with the stored account's token or launches account selection with the
 * configured scopes. The view model's resultState and errorState are observed through
 * FragmentCallback for the life of the view, and the binding exists only between onViewCreated and
 * onDestroyView.
 */
package authorization

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.ValueBox
import androidx.fragment.app.FragmentOwnerProducer
import auth.AuthData
import com.facebook.imagepipeline.nativecode.Lookup
import contract.ResultContractAdapter
import dispatch.DispatchRequest
import metrica.ErrorReason
import app.navigation.ActivityNavHelper
import ru.cloudpayments.sdk.R
import viewmodel.ViewModelLazy
import viewmodel.AuthorizationResultHandler
import payment.viewmodel.AuthorizationViewModel
import viewmodellazy.ViewModelLazies

class AuthorizationFragment : BaseAuthFragment<AuthorizationViewModel>(R.layout.yandexpay_authorization_fragment) {
    /**
     * Wraps ServiceFactory kind 0, which builds an AuthorizationViewModelFactory around a fully
     * constructed AuthorizationViewModel.
     */
    val scopedViewModelFactory = ViewModelLazy<Any?>(this, ServiceFactory(this, 0))

    /**
     * The store comes from kind 0 of ViewModelStoreSupplier, which returns the viewModelStore of
     * the owner that FragmentOwnerProducer yields, and the factory comes from ServiceFactory kind
     * 1.
     */
    internal val viewModel: AuthorizationViewModel by ViewModelLazies.createViewModelLazy(
        this,
        AuthorizationViewModel::class,
        ViewModelStoreSupplier(0, FragmentOwnerProducer(this, 3)),
        ServiceFactory(this, 1),
    )

    /**
     * Assigned once in onCreate, before any view exists, so it is ready before onViewCreated can
     * use either launcher.
     */
    internal var authSdkActivityLauncher: ActivityResultLauncher<List<String>> by ValueBox()

    private var selectUserActivityLauncher: ActivityResultLauncher<List<String>> by ValueBox()

    private var binding: ActivityNavHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerAuthSDKActivityLauncher()
        registerSelectUserActivityLauncher()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast with the resource name when the layout lacks the progress bar.
        val progressBar =
            Lookup.findChildViewById(R.id.yandexpay_progress_bar, view) as ProgressBar?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.yandexpay_progress_bar),
                )
        binding = ActivityNavHelper(11, view as LinearLayout, progressBar)

        viewModel.resultState.observe(viewLifecycleOwner, FragmentCallback(this, 0))
        viewModel.errorState.observe(viewLifecycleOwner, FragmentCallback(this, 1))

        // Runs only on first creation, so a recreated fragment does not authorize or launch
        // selection a second time.
        if (savedInstanceState == null) {
            // The cast throws if the start_options argument is missing.
            val startOptions = arguments?.getSerializable("start_options") as StartOptions

            when (startOptions) {
                StartOptions.AUTHORIZE_BOUND_ACCOUNT -> {
                    val token = viewModel.accountStore.current()?.token

                    if (token != null) {
                        viewModel.authorize(DispatchRequest(AuthData(token), false))
                    } else {
                        // With no stored token, the error state is set to null and a default error
                        // is reported instead of authorizing.
                        viewModel.errorState.value = null
                        viewModel.metrica.report(ErrorReason.DEFAULT)
                    }
                }
                StartOptions.SELECT_BOUND_ACCOUNT -> {
                    val authorizationScopes = resources.getStringArray(R.array.yandexpay_authsdk_scopes).toList()

                    selectUserActivityLauncher.launch(authorizationScopes)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the destroyed view from being retained while the fragment
        // lives on.
        binding = null
        super.onDestroyView()
    }

    private fun registerAuthSDKActivityLauncher() {
        authSdkActivityLauncher = registerForActivityResult(
            ResultContractAdapter(AuthorizationResultHandler(viewModel, 0)),
            AuthorizationResultHandler(viewModel, 1),
        )
    }

    private fun registerSelectUserActivityLauncher() {
        selectUserActivityLauncher = registerForActivityResult(
            ResultContractAdapter(AuthorizationResultHandler(viewModel, 2)),
            AuthorizationResultHandler(viewModel, 3),
        )
    }

    enum class StartOptions {
        AUTHORIZE_BOUND_ACCOUNT,
        SELECT_BOUND_ACCOUNT,
    }

    companion object
}
