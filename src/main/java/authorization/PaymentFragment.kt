/*
 * Renders a payment screen from a payment view model into four views: a header avatar, a card row,
 * a checkout button and a license agreement text. onViewCreated binds those views and subscribes
 * to two state streams for the view's lifetime. It also wires the avatar click and the agreement
 * link, and listens for the bank confirmation result. onDestroyView drops the binding, so each
 * update method works only while the view exists. onStart asks the store for payment data if cards
 * were never loaded, and fetches user info until the snapshot is ready. Each update method reads
 * the model's current values and pushes a whole state into one view before calling its updateView.
 */
package authorization

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.os.Vibrator
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.NoArgLambda

import actions.ViewModelCallback
import app.dispatch.DispatchRunnable
import app.dispatch2.DispatchFunction
import app.navigation.ActivityNavHelper
import viewmodel.ViewModelLazy
import app.payment.CardInfo
import app.sdk.CoreComponent
import app.sdk.SdkHolder
import metrica.MetricaReporter

import com.yandex.pay.core.ui.views.AvatarView
import com.yandex.pay.core.ui.views.CardItemView
import com.yandex.pay.core.ui.views.CheckoutButton
import com.yandex.pay.core.ui.views.HeaderView

import java.text.NumberFormat

import ru.cloudpayments.sdk.R

import payment.viewmodel.PaymentViewModel
import payment.viewmodel.PaymentViewModelAction
import payment.viewmodel.PaymentViewModelLambda
import payment.viewmodel.ViewModelActionFunction

import ui.cardinput.AnnotationClickSpan
import ui.cardinput.PaymentButtonChecking
import ui.cardinput.PaymentButtonCheckedOut
import ui.cardinput.PaymentButtonError
import ui.cardinput.PaymentButtonLoading
import ui.cardinput.PaymentButtonReady
import ui.cardinput.PaymentHeaderState
import cardlist.AddCardItem
import cardlist.CardLoadingItem
import components.CardItemModel
import ui.cardinput.PaymentState
import ui.cardinput.PaymentStateEmpty
import ui.cardinput.PaymentStateReady

import events.PaymentEventRequest
import events.PaymentEventSuccess

import sheet.PaymentSheetError
import sheet.PaymentSheetLoading
import sheet.PaymentSheetState

import databinding.PaymentFragmentBinding

import viewstate.CheckoutButtonState

import license.LicenseAgreementView
import webclient.ConfirmWebViewClient

/**
 * The base class is parameterized with the view model type and receives the layout resource that
 * this fragment inflates.
 */
internal class PaymentFragment : BaseAuthFragment<PaymentViewModel>(R.layout.yandexpay_payment_fragment) {

    /**
     * The binding is non-null only between onViewCreated and onDestroyView; all view access goes
     * through requireBinding so use outside that window fails fast.
     */
    private var _binding: PaymentFragmentBinding? = null

    /**
     * getSdk is called on first access only, with no locking because of LazyThreadSafetyMode.NONE.
     */
    val coreComponent: Lazy<CoreComponent> = lazy(LazyThreadSafetyMode.NONE, SdkHolder::getSdk)

    val router = ViewModelLazy<Any?>(this, ViewModelInitializer(this, 0))

    /**
     * The view model is created on first access through the factory returned by the initializer
     * and is scoped to this fragment.
     */
    val viewModel: PaymentViewModel by viewModels { ViewModelInitializer(this, 2)() as ViewModelProvider.Factory }

    fun updateAvatar() {
        val model = viewModel
        val avatar = requireBinding().headerView.avatar
        // A null snapshot leaves the avatar as it is. Empty stays empty. Ready is rebuilt so its
        // enabled flag comes from needsUserInput rather than the stored value. Any other state
        // throws.
        var snapshot = model.snapshotState.value as PaymentState?
        if (snapshot != null) {
            if (snapshot == PaymentStateEmpty) {
                snapshot = PaymentStateEmpty
            } else {
                if (snapshot is PaymentStateReady) {
                    val enabled = model.needsUserInput
                    val user = snapshot.user
                    snapshot = PaymentStateReady(user, enabled)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            if (snapshot is PaymentStateEmpty) {
                avatar.name = ""
                avatar.disabled = true
                avatar.image = null
                (avatar as AvatarView).updateView()
            } else if (snapshot is PaymentStateReady) {
                val user = snapshot.user
                avatar.name = user.name
                avatar.disabled = !snapshot.isEnabled
                avatar.image = user.image
                (avatar as AvatarView).updateView()
            }
        }
    }

    /**
     * The method reduces the model's values to one button state and then renders that state. If no
     * branch assigns a state, the button stays in the error state set as the default.
     */
    fun updateCheckoutButton() {
        val model = viewModel
        val button = requireBinding().checkoutButton
        // The branches are checked in order: a pending sheet state, then a checkout answer, then
        // loading, then awaiting, then ready. The first match wins.
        val paymentSheetState = model.paymentState.value as PaymentSheetState?
        var state: Any = PaymentButtonError
        val context = model.getApplication<Application>()
        val session = model.parentViewModel
        if (paymentSheetState != null) {
            // The action to run later depends on the sheet state: loading maps to a view model
            // action, and error maps to a runnable that carries the error object.
            val hideAction = if (paymentSheetState is PaymentSheetLoading) {
                PaymentViewModelAction(model, 0)
            } else {
                if (paymentSheetState !is PaymentSheetError) {
                    throw NoWhenBranchMatchedException()
                }
                DispatchRunnable(15, model, paymentSheetState)
            }
            val resources = context.resources
            val duration = resources.getInteger(
                R.integer.yandexpay_short_error_hide_timeout
            ).toLong()
            // The action is posted on the session with a delay read from an integer resource.
            // Until it runs, state is never reassigned, so the button shows the error look.
            session.postponeRunner(duration, hideAction)
        } else if (model.checkoutAnswer() != null) {
            state = PaymentButtonCheckedOut
            val applicationContext = context.applicationContext
            val vibrator = ContextCompat.getSystemService(applicationContext, Vibrator::class.java)
            // getSystemService can return null, and then the checkout simply has no vibration. The
            // duration comes from an integer resource.
            vibrator?.vibrate(applicationContext.resources.getInteger(R.integer.yandexpay_vibro_duration).toLong())
        } else {
            val loading = session.isLoading()
            if (loading) {
                state = PaymentButtonLoading
            } else {
                val awaiting = model.isAwaitingPayment
                if (awaiting) {
                    state = PaymentButtonChecking
                } else {
                    val paymentSheet = session.paymentSheet
                        ?: throw IllegalArgumentException("Required value was null.")
                    val amount = paymentSheet.order.totalAmount
                    // The !! throws if the cards state holds no value. A null list and an empty
                    // list both give true here. For example, cards = null gives noCards = true.
                    val noCards = model.dataHolder().cardsState.value!!.cards?.isEmpty() ?: true
                    // noCards becomes the button's disabled flag, so the checkout stays off until
                    // at least one card exists.
                    state = PaymentButtonReady(
                        amount,
                        noCards,
                        ViewModelActionFunction(model, 3),
                    )
                }
            }
        }
        if (state is PaymentButtonReady) {
            button.state = CheckoutButtonState.NORMAL
            button.disabled = state.disabled
            val formatter = model.amountFormatter
            // Take an amount of "1500". toBigDecimalOrNull parses it, and a currency formatter
            // built for the model's locale and currency then renders it.
            val value = state.amount
            // Amounts that are not plain decimal numbers are shown as they are
            var formatted: String? = null
            val decimal = value.toBigDecimalOrNull()
            if (decimal != null) {
                val currencyInstance = NumberFormat.getCurrencyInstance(formatter.locale)
                currencyInstance.currency = formatter.currency
                formatted = currencyInstance.format(decimal)
            }
            button.value = formatted ?: value
            button.onClick = state.onClick
            button.updateView()
        } else if (state is PaymentButtonChecking) {
            button.state = CheckoutButtonState.CHECKING_OUT
            button.disabled = true
            button.value = ""
            button.onClick = NoArgLambda.checkoutCheckingNoOp as () -> Unit
            button.updateView()
        } else if (state is PaymentButtonLoading) {
            button.state = CheckoutButtonState.LOADING
            button.disabled = true
            button.value = ""
            button.onClick = NoArgLambda.checkoutLoadingNoOp as () -> Unit
            button.updateView()
        } else if (state is PaymentButtonCheckedOut) {
            button.state = CheckoutButtonState.CHECKED_OUT
            button.disabled = true
            button.value = ""
            button.onClick = NoArgLambda.checkoutDoneNoOp as () -> Unit
            button.updateView()
        } else if (state is PaymentButtonError) {
            button.state = CheckoutButtonState.ERROR
            button.disabled = true
            button.value = ""
            button.onClick = NoArgLambda.checkoutErrorNoOp as () -> Unit
            button.updateView()
        }
    }

    /** The payment screen's card row: waiting for a card, the add-card action, or the selected card. */
    fun updateCardItem() {
        val addCardAction = getString(R.string.payment_card_list_new_card_action)
        val model = viewModel
        val binding = requireBinding().cardItem
        // The !! throws if the cards state was never set. A null list is handled below in the same
        // way as an empty one.
        val cards = model.dataHolder().cardsState.value!!.cards
        // With no cards, the add-card action is offered only once the session is not loading.
        // While it loads, the item shows the loading row.
        val selectedCard = if (cards == null || cards.isEmpty()) {
            if (model.parentViewModel.isLoading()) {
                CardLoadingItem
            } else {
                AddCardItem(addCardAction, ViewModelCallback(model, 11))
            }
        } else {
            val cardsState = model.dataHolder().cardsState.value!!
            // The card is looked up at the selected index. If selectedIndex falls outside the
            // list, the method returns without binding, and the card row keeps whatever it showed
            // before.
            val card = cardsState.cards?.getOrNull(cardsState.selectedIndex)
            if (card == null) {
                return
            }
            // A selected card is bound through the card item binder in the same way as the loading
            // and add-card placeholders.
            CardItemModel(card as CardInfo, true, PaymentViewModelLambda(model, 0))
        }
        model.cardItemBinder.bindCardItem(selectedCard, binding)
    }

    override fun onStart() {
        super.onStart()
        val model = viewModel
        // Work starts only when the session is not loading and cards were never loaded. A null
        // list means not loaded, while an empty list counts as loaded.
        if (!model.parentViewModel.isLoading()) {
            val cardsState = model.dataHolder().cardsState.value!!
            val cards = cardsState.cards
            if (cards == null) {
                val entry = model.dataHolder().paymentState.value!!
                val hasEntry = !entry.isLoading && entry.data != null
                val session = model.parentViewModel
                val store = session.store
                // With a loaded payment entry, a success event is dispatched. Otherwise a request
                // event is built from the session's payment sheet, and that throws if no sheet is
                // set.
                val event = if (hasEntry) {
                    val currentEntry = model.dataHolder().paymentState.value!!
                    val isManual = !currentEntry.isLoading && currentEntry.data != null
                    PaymentEventSuccess(!isManual)
                } else {
                    val paymentSheet = session.paymentSheet
                        ?: throw IllegalArgumentException("Required value was null.")
                    PaymentEventRequest(paymentSheet)
                }
                store.dispatch(event)
            }
        }
        val userModel = viewModel
        val snapshotState = userModel.snapshotState
        // Any snapshot that is not ready triggers a fetch on every start, so user info is retried
        // each time the screen returns to the foreground until it loads.
        if (snapshotState.value !is PaymentStateReady) {
            val stateObserver = PaymentViewModelLambda(userModel, 1)
            userModel.userInfoRepository.fetch(stateObserver)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val idCardItem = R.id.yandexpay_card_item
        // Each required child is looked up by id. A missing child raises a NullPointerException
        // that names the resource, which stops the screen before a partial binding is stored.
        val cardItem = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(idCardItem, view) as CardItemView?
        if (cardItem == null) {
            val findViewByIdCardItem = view.resources.getResourceName(idCardItem)
            throw NullPointerException("Missing required view with ID: " + findViewByIdCardItem)
        }
        val idCheckoutButton = R.id.yandexpay_checkout_button
        val checkout = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(idCheckoutButton, view) as CheckoutButton?
        if (checkout == null) {
            val findViewByIdCheckoutButton = view.resources.getResourceName(idCheckoutButton)
            throw NullPointerException("Missing required view with ID: " + findViewByIdCheckoutButton)
        }
        val idHeaderView = R.id.yandexpay_header_view
        val header = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(idHeaderView, view) as HeaderView?
        if (header == null) {
            val findViewByIdHeaderView = view.resources.getResourceName(idHeaderView)
            throw NullPointerException("Missing required view with ID: " + findViewByIdHeaderView)
        }
        val idLicenseAgreementText = R.id.yandexpay_license_agreement_text
        val license = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(idLicenseAgreementText, view) as TextView?
        if (license == null) {
            val findViewByIdLicenseAgreementText = view.resources.getResourceName(idLicenseAgreementText)
            throw NullPointerException("Missing required view with ID: " + findViewByIdLicenseAgreementText)
        }
        val fragmentBinding = PaymentFragmentBinding(
            view as ConstraintLayout, cardItem, checkout, header, license,
        )
        // The binding must be stored before the observers below are attached, because their
        // callbacks reach the views through requireBinding.
        _binding = fragmentBinding
        val snapshotState = viewModel.snapshotState
        viewLifecycleOwner.let {
            // distinctUntilChanged drops repeated equal values, so an unchanged state does not
            // redraw. Observing with viewLifecycleOwner stops delivery once the view is destroyed.
            val snapshotData = Transformations.distinctUntilChanged(snapshotState)
            snapshotData.observe(it, StateObserver(this, 0))
        }
        val screenState = viewModel.screenState
        viewLifecycleOwner.let {
            val screenData = Transformations.distinctUntilChanged(screenState)
            screenData.observe(it, StateObserver(this, 1))
        }
        val avatarClickListener = ViewModelInitializer(this, 1)
        // The initializer object is invoked on each avatar tap instead of being run once here.
        fragmentBinding.headerView.setOnAvatarClickListener { avatarClickListener() }
        val headerView = fragmentBinding.headerView
        MetricaReporter.bind(PaymentHeaderState, headerView)
        val licenseModel = viewModel
        val agreementText = getText(R.string.license_agreement_text)
        val agreementTextView = fragmentBinding.licenseAgreementText
        val licenseView = LicenseAgreementView(agreementTextView)
        val activity = requireActivity()
        val openAction = DispatchFunction(6, licenseModel, activity)
        val licenseAgreementText = ActivityNavHelper(agreementText, openAction)
        val theme = licenseModel.themeResources
        // The cast requires the agreement string resource to carry markup. getText gives a
        // SpannedString only when the resource contains styling or annotations.
        val text = licenseAgreementText.target as SpannedString
        val spannableString = SpannableString(text)
        val spans = text.getSpans(0, text.length, Annotation::class.java)
        val click = AnnotationClickSpan(licenseAgreementText)
        // Only the first annotation whose value equals the theme's config value becomes a link. If
        // none matches, the text is shown without a link or link color.
        val annotation = spans?.firstOrNull { it.value == theme.config }
        if (annotation != null) {
            spannableString.setSpan(
                click,
                text.getSpanStart(annotation),
                text.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // The link color is resolved against the theme's resources and theme, so it follows
            // the current styling.
            val color = ResourcesCompat.getColor(
                theme.binding as Resources,
                R.color.yandexpay_license_agreement_link,
                theme.helper as Resources.Theme?,
            )
            // The color span covers the same range as the click span, so the colored part of the
            // text is exactly the part that reacts to taps.
            spannableString.setSpan(
                ForegroundColorSpan(color),
                text.getSpanStart(annotation),
                text.getSpanEnd(annotation),
                0,
            )
        }
        val textView = licenseView.textView
        textView.text = spannableString
        val movementMethod = LinkMovementMethod.getInstance()
        // Without this movement method, spans in a TextView receive no tap events, and the
        // agreement link would do nothing.
        textView.movementMethod = movementMethod
        // The 3-D Secure page opened over this screen hands back whether the bank confirmed the
        // checkout; it comes once this screen is shown again.
        parentFragmentManager.setFragmentResultListener(ConfirmWebViewClient.RESULT_KEY, this) { _, result ->
            viewModel.onThreeDsResult(result.getBoolean(ConfirmWebViewClient.RESULT_RETURNED))
            // The button is redrawn right after the model takes the result, so the new checkout
            // state appears without waiting for an observer.
            updateCheckoutButton()
        }
    }

    override fun onDestroyView() {
        // The reference is cleared before the superclass call, so nothing after destruction can
        // reach the old views.
        _binding = null
        super.onDestroyView()
    }

    private fun requireBinding(): PaymentFragmentBinding {
        // The call throws whenever there is no view, that is before onViewCreated or after
        // onDestroyView.
        return _binding
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * The avatar is refreshed separately because its enabled state follows needsUserInput, not
     * the flag passed in.
     */
    fun setContentEnabled(enabled: Boolean) {
        // Like the other update methods, this one needs a live view. Called after onDestroyView,
        // it throws from requireBinding.
        val binding = requireBinding()
        binding.licenseAgreementText.isEnabled = enabled
        binding.headerView.isEnabled = enabled
        binding.cardItem.isEnabled = enabled
        updateAvatar()
    }

    companion object
}
