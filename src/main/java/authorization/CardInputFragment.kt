/*
 * Drives the two-step card form. View-model LiveData decides which step shows, and the fields'
 * callbacks push typed text back into the view model. The Binding and the three field controllers
 * are created in onViewCreated, so showStep, updateCardFields and bindCardButtonTapped only work
 * after it. The Binding is dropped again in onDestroyView. Many actions go through small
 * ReferenceInvoker, CardNumberExpander and CardNumberInputTask objects chosen by an integer kind.
 */
package authorization

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.pay.view.ViewVisibilityUtils
import app.sdk.CoreComponent
import app.sdk.SdkHolder
import com.yandex.pay.core.ui.views.BindCardButton
import com.yandex.pay.core.ui.views.CardNumberInput
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.ExpirationDateInput
import payment.viewmodel.BindCardStep
import payment.viewmodel.BindCardViewModel
import payment.viewmodel.CardInputField
import ru.cloudpayments.sdk.R
import ui.cardinput.CardNumberController
import ui.cardinput.CardNumberLayout
import ui.cardinput.CvnController
import ui.cardinput.ExpirationDate
import ui.cardinput.ExpirationDateController

/**
 * The bind-card screen. The card number is typed first, in full width (CARD_NUMBER); it then
 * collapses beside the expiry date and the security code (CARD_DETAILS), and the button binds the
 * card. Tapping the collapsed number goes back to it.
 */
class CardInputFragment : BaseAuthFragment<BindCardViewModel>(R.layout.yandexpay_card_input_fragment) {

    class Binding(
        val root: LinearLayout,
        val yandexpayCardNumberInput: CardNumberInput,
        val expirationDateInput: ExpirationDateInput,
        val cvnInput: CvnInput,
        val errorText: TextView,
        val bindCardButton: BindCardButton,
    )

    /**
     * Lazy with no locking, so it must only be read from one thread. The SDK root is fetched from
     * SdkHolder on first read.
     */
    val coreComponent: Lazy<CoreComponent> =
        lazy(LazyThreadSafetyMode.NONE) { ReferenceInvoker(SdkHolder.INSTANCE, 0)() as CoreComponent }

    /**
     * Fragment-scoped view model; its factory comes from a CardNumberInputTask of kind 2 the first
     * time the model is read.
     */
    val viewModel: BindCardViewModel by viewModels { CardNumberInputTask(this, 2)() as ViewModelProvider.Factory }

    /**
     * Set in onViewCreated and read through requireBinding, which throws NullPointerException
     * while it is null.
     */
    private var binding: Binding? = null

    val requireBinding: Binding
        get() = binding!!

    private lateinit var numberController: CardNumberController
    private lateinit var expiryController: ExpirationDateController
    private lateinit var cvnController: CvnController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById with !! fails at once if the layout lacks one of these ids, not later when
        // the view is used.
        val views = Binding(
            view as LinearLayout,
            view.findViewById(R.id.yandexpay_card_number_input)!!,
            view.findViewById(R.id.yandexpay_expiration_date_input)!!,
            view.findViewById(R.id.yandexpay_cvn_input)!!,
            view.findViewById(R.id.yandexpay_card_input_error)!!,
            view.findViewById(R.id.yandexpay_bind_card_button)!!,
        )
        // Stored before any listener or observer is set, because showStep and the other callbacks
        // read requireBinding.
        binding = views
        numberController = CardNumberController(views.yandexpayCardNumberInput)
        expiryController = ExpirationDateController(views.expirationDateInput)
        cvnController = CvnController(views.cvnInput)

        // Every number edit is mirrored into collapsedCardNumberField, which bindCardButtonTapped
        // checks before moving on to the details step.
        views.yandexpayCardNumberInput.onTextChanged = {
            viewModel.collapsedCardNumberField.update(views.yandexpayCardNumberInput.binding.editText.text.toString())
            ReferenceInvoker(this, 5)()
        }
        views.expirationDateInput.onTextChanged = { ReferenceInvoker(this, 9)() }
        views.cvnInput.onTextChanged = { ReferenceInvoker(this, 7)() }
        // A field finished from the keyboard still has the focus; one left by focus moving on does
        // not move the form on.
        numberController.onFinishTyping = {
            if (views.yandexpayCardNumberInput.binding.editText.hasFocus()) ReferenceInvoker(this, 2)()
        }
        expiryController.onFinishTyping = {
            if (views.expirationDateInput.binding.editText.hasFocus()) views.cvnInput.binding.editText.requestFocus()
        }
        cvnController.onFinishTyping = { if (views.cvnInput.binding.editText.hasFocus()) ReferenceInvoker(this, 4)() }
        views.yandexpayCardNumberInput.binding.editText.setOnClickListener { ReferenceInvoker(viewModel, 3)() }

        // Focusing the number while the details show returns the form to the number step; in any
        // other step the focus change is ignored.
        viewModel.focusedField.observe(viewLifecycleOwner) {
            if (it == CardInputField.CARD_NUMBER && viewModel.cardBindingState.value == BindCardStep.CARD_DETAILS) {
                viewModel.cardBindingState.value = BindCardStep.CARD_NUMBER
            }
        }
        // observe also delivers the current value at once when the view is active, so the screen
        // starts on the right step.
        viewModel.cardBindingState.observe(viewLifecycleOwner) { showStep(it) }
        viewModel.buttonEnabled.observe(viewLifecycleOwner) { updateButton() }
        // A null id hides the error text; otherwise that string resource is shown. The button is
        // refreshed either way.
        viewModel.errorTextId.observe(viewLifecycleOwner) {
            if (it != null) {
                views.errorText.setText(it)
                ViewVisibilityUtils.show(views.errorText)
            } else {
                ViewVisibilityUtils.hide(views.errorText)
            }
            updateButton()
        }
    }

    /**
     * Switches the visible fields for a step. BINDING and DONE leave the fields as they are, but
     * every step re-evaluates and redraws the button.
     */
    private fun showStep(step: BindCardStep) {
        val views = requireBinding
        when (step) {
            BindCardStep.CARD_NUMBER -> {
                ViewVisibilityUtils.hide(views.expirationDateInput)
                ViewVisibilityUtils.hide(views.cvnInput)
                numberController.layoutType = CardNumberLayout.FULL
                // Mode 1 skips expanding the number. The details step resets mode to 0, so a later
                // return to the number step expands it again.
                if (viewModel.cardNumberField.mode != 1) {
                    CardNumberExpander(this, 0)()
                }
            }
            BindCardStep.CARD_DETAILS -> {
                ViewVisibilityUtils.show(views.expirationDateInput)
                ViewVisibilityUtils.show(views.cvnInput)
                numberController.layoutType = CardNumberLayout.COLLAPSED
                CardNumberInputTask(this, 1)()
                viewModel.cardNumberField.mode = 0
            }
            BindCardStep.BINDING, BindCardStep.DONE -> Unit
        }
        viewModel.updateButtonEnabled()
        updateButton()
    }

    private fun updateButton() {
        viewModel.updateBindButton(requireContext(), requireBinding.bindCardButton) { ReferenceInvoker(this, 1)() }
    }

    /** Copies the expiry date and the security code into the view model's fields. */
    fun updateCardFields() {
        val views = requireBinding
        viewModel.cardNumberField.update(
            expiryController.month() + "/" + expiryController.year(),
            views.expirationDateInput.binding.editText.hasFocus(),
        )
        viewModel.cardDetailsField.update(views.cvnInput.textFieldValue, views.cvnInput.binding.editText.hasFocus())
    }

    /**
     * A valid card number moves on to the card details; with valid details the card is bound.
     */
    fun bindCardButtonTapped() {
        // A null, BINDING or DONE state makes the tap do nothing, so taps during a binding start
        // no second one.
        when (viewModel.cardBindingState.value) {
            // An invalid number leaves the step unchanged.
            BindCardStep.CARD_NUMBER -> if (viewModel.collapsedCardNumberField.isValid()) {
                viewModel.cardBindingState.value = BindCardStep.CARD_DETAILS
            }
            BindCardStep.CARD_DETAILS -> {
                // The fields are copied into the view model before validating, so its state
                // matches what is submitted.
                updateCardFields()
                // A null from validate counts as a pass, and all three fields must pass before
                // bindCard runs.
                if (numberController.validate() == null && expiryController.validate() == null && cvnController.validate() == null) {
                    // toInt throws NumberFormatException if the month or the year is not a number.
                    viewModel.bindCard(
                        requireBinding.yandexpayCardNumberInput.textFieldValue,
                        ExpirationDate(expiryController.month().toInt(), expiryController.year().toInt()),
                        requireBinding.cvnInput.textFieldValue,
                    )
                }
            }
            else -> Unit
        }
    }

    /** Back steps through the form, or cancels it, in the view model; the screen always takes it. */
    override fun allowsBack(): Boolean {
        CardNumberExpander(viewModel, 1)()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to release the destroyed
        // views. requireBinding throws from now on.
        binding = null
    }
}
