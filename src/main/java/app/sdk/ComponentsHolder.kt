/*
 * Builds the SDK's services once per instance. One BackendClient backs both request sending and
 * card binding, merchant details come from string resources, and the profile repository is made on
 * first use. initialize builds the holder and then publishes it to SdkHolder.component and
 * app.dispatch2.PaySdk.instance.
 */
package app.sdk

import android.content.Context
import androidx.appcompat.widget.SlotHolder
import androidx.lifecycle.OneArgLambda
import app.pay.view.PayViewBinder
import app.payment.ApiError
import app.payment.ErrorMapper
import app.payment.ErrorResponse
import app.payment.MobileBackendError
import app.payment.request.MerchantDetails
import cardbinding.CardBindingOperation
import cardbinding.ClientHolder
import cardbinding.RsaEncryptor
import checkout.CheckoutService
import config.PayLocale
import j6.Parsing
import metrica.EventReporter
import metrica.MetricaSession
import metrica.MetricaWrapper
import net.norsarix.JsonParser
import net.norsarix.ParamKind
import net.norsarix.PromiseUtils
import net.norsarix.RequestHandler
import network.BackendClient
import okhttp3.Request
import paysdk.PaySdk
import repository.AccountService
import repository.UserInfoRepository
import ru.cloudpayments.sdk.R
import scope.SessionScope
import vd.AvatarLoader
import vd.ImageLoader
import vd.ProfileStorage
import java.util.UUID

/**
 * Holds the components the payment SDK builds for one session: the SDK core that SdkHolder keeps.
 * Requests go to the backend that BackendUrl names.
 */
class ComponentsHolder(override val context: Context) : CoreComponent {
    /**
     * One client is shared by sender and by the ClientHolder of every card binding.
     */
    private val client = BackendClient(context)

    /** Builds each request with the SDK's request builder and sends it with OkHttp. */
    private val sender = RequestHandler { request -> client.send(request) }

    /** A failure body the backend explains becomes its MobileBackendError. */
    private val errors = object : ErrorMapper {
        // Gives null when the body does not parse as an ErrorResponse; a parsed body is wrapped
        // whatever its status or code.
        override fun mapCloudError(param: ParamKind): ApiError? =
            Parsing.parseWith(param, OneArgLambda.parseErrorResponse).takeUnless { it.isFailure() }?.let { MobileBackendError(it.value as ErrorResponse) }
        override fun mapError(error: ApiError) = error
        // PAN errors are never mapped here.
        override fun mapPanError(param: ParamKind): ApiError? = null
    }

    /**
     * Resolved once, with the context's configuration at construction, so later locale changes
     * leave them as they are.
     */
    private val merchant = MerchantDetails(
        context.getString(R.string.payment_merchant_id),
        context.getString(R.string.payment_merchant_name),
        context.getString(R.string.payment_merchant_origin),
    )

    private val uiComponents = SlotHolder(0).apply { h = SessionScope() }

    /**
     * Each holder gets a new random session id, so each initialize call starts its own event
     * session.
     */
    private val metrica = MetricaWrapper(EventReporter(), MetricaSession(UUID.randomUUID().toString()), emptyMap(), emptyMap())

    /**
     * Each call builds a new CheckoutService and view binder, which share sender, errors and
     * merchant.
     */
    override fun checkoutService() = CheckoutService(merchant, PayViewBinder(sender, JsonParser(), errors))

    override fun uiComponents() = uiComponents

    override fun getMetrica() = metrica

    override val settings = PaySdk.Settings(PayLocale.SYSTEM)

    override val tokenStorage = TokenStorage(context)

    /** The bound account's profile, its avatar loaded on the SDK's default executor. */
    override val repository = lazy {
        val imageLoader = ImageLoader(context, PromiseUtils.defaultExecutor)
        UserInfoRepository(AccountService(context), tokenStorage, AvatarLoader(context, ProfileStorage(), imageLoader))
    }

    override fun newCardBinding(): CardBindingOperation {
        val services = ClientHolder(client)
        // The token is read when the binding is made and is null when nothing is stored; one
        // ClientHolder fills both service slots.
        return CardBindingOperation(CardBindingOperation.Request(tokenStorage.current()?.token), null, null, services, services)
    }

    override fun cardEncryptor() = RsaEncryptor(context.resources, R.raw.card_binding_public_key)

    companion object {
        /** Initialises the SDK: its core, the pay button's settings and the sheet's result holder. */
        @JvmStatic
        fun initialize(context: Context): ComponentsHolder {
            val sdk = ComponentsHolder(context)
            // The globals are set only after the constructor has built every eager service.
            SdkHolder.component = sdk
            // This PaySdk is the paysdk class, started with the settings' locale; the dispatch2
            // PaySdk below is a separate class.
            PaySdk.init(sdk.settings.locale)
            app.dispatch2.PaySdk.instance = app.dispatch2.PaySdk().apply {
                componentsHolder = sdk
            }
            return sdk
        }
    }
}
