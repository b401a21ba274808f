/*
 * Picks how a card is drawn: the number-mask string for a display mode, and the network logo for a
 * brand in light or dark form. An instance built from a DisplayMode passes that mode to
 * formatNumber. One built from owner and kind has no mode, so formatNumber falls back to
 * card_number_mask. networkIcon is static and needs no instance.
 */
package cardui

import android.content.res.Resources
import androidx.annotation.DrawableRes
import app.payment.CardBrand
import ru.cloudpayments.sdk.R

/**
 * Formats a card for one place it is shown: the card list masks all but the last four digits
 * behind four dots, the pay button behind two.
 */
class CardDisplay {

    /**
     * Null when the instance is built from owner and kind.
     */
    @JvmField
    val mode: DisplayMode?

    @JvmField
    val owner: Any?

    @JvmField
    val kind: Int

    constructor(owner: Any?, kind: Int) {
        this.mode = null
        this.owner = owner
        this.kind = kind
    }

    constructor(mode: DisplayMode) {
        this.mode = mode
        this.owner = null
        this.kind = 0
    }

    fun formatNumber(resources: Resources, number: String): String {
        // Only PAY_BUTTON takes card_number_mask_short; CARD_LIST_ITEM and a null mode both take
        // card_number_mask.
        val mask = if (mode == DisplayMode.PAY_BUTTON) R.string.card_number_mask_short else R.string.card_number_mask
        // For "4242424242424242", takeLast(4) passes "4242" as the format argument; a number
        // shorter than four characters is passed whole.
        return resources.getString(mask, number.takeLast(4))
    }

    companion object {

        /**
         * The when has no else, so a new CardBrand will not compile until it gets an icon pair;
         * dark picks the _dark variant.
         */
        @JvmStatic
        @DrawableRes
        fun networkIcon(brand: CardBrand, dark: Boolean): Int = when (brand) {
            CardBrand.amex -> if (dark) R.drawable.ic_card_network_amex_dark else R.drawable.ic_card_network_amex
            CardBrand.discover -> if (dark) R.drawable.ic_card_network_discover_dark else R.drawable.ic_card_network_discover
            CardBrand.jcb -> if (dark) R.drawable.ic_card_network_jcb_dark else R.drawable.ic_card_network_jcb
            CardBrand.masterCard -> if (dark) R.drawable.ic_card_network_mastercard_dark else R.drawable.ic_card_network_mastercard
            CardBrand.visa -> if (dark) R.drawable.ic_card_network_visa_dark else R.drawable.ic_card_network_visa
            CardBrand.mir -> if (dark) R.drawable.ic_card_network_mir_dark else R.drawable.ic_card_network_mir
            CardBrand.unionPay -> if (dark) R.drawable.ic_card_network_unionpay_dark else R.drawable.ic_card_network_unionpay
            CardBrand.uzCard -> if (dark) R.drawable.ic_card_network_uzcard_dark else R.drawable.ic_card_network_uzcard
            CardBrand.maestro -> if (dark) R.drawable.ic_card_network_maestro_dark else R.drawable.ic_card_network_maestro
            CardBrand.visaElectron -> if (dark) R.drawable.ic_card_network_visaelectron_dark else R.drawable.ic_card_network_visaelectron
        }
    }
}
