package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.core.ui.views.CardItemView
import com.yandex.pay.core.ui.views.CheckoutButton
import com.yandex.pay.core.ui.views.HeaderView

/** The views of the payment screen's layout. */
class PaymentFragmentBinding(
    val root: ConstraintLayout,
    val cardItem: CardItemView,
    val checkoutButton: CheckoutButton,
    val headerView: HeaderView,
    val licenseAgreementText: TextView,
)
