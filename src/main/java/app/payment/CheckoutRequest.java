/*
 * Gives the request layer the checkout call's method, encoding, url and body through BaseRequest's
 * overrides. The body combines the card id, the merchant's origin and the sheet serialized for
 * that same merchant.
 */
package app.payment;

import app.activity.NullChecks;
import app.pay.PaymentHub;
import app.payment.request.MerchantDetails;
import net.norsarix.BaseRequest;
import net.norsarix.Body;
import net.norsarix.ContentEncoding;
import net.norsarix.RequestEncoding;

/**
 * Request to the mobile checkout endpoint: pay the sheet with the chosen card, for the merchant.
 */
public final class CheckoutRequest extends BaseRequest {
    public final String cardId;
    public final MerchantDetails merchant;
    public final PaymentHub sheet;

    public CheckoutRequest(String cardId, MerchantDetails merchant, PaymentHub sheet) {
        super();
        // cardId and merchant fail fast when null. sheet is not checked here, but body() calls it,
        // so a null sheet fails only when the body is built.
        NullChecks.checkNotNullParameter(cardId, "cardId");
        NullChecks.checkNotNullParameter(merchant, "merchant");
        this.cardId = cardId;
        this.merchant = merchant;
        this.sheet = sheet;
    }

    @Override
    public final Body body() {
        Body body = new Body();
        body.putString("card_id", cardId);
        body.putString("merchant_origin", merchant.origin);
        // putValue takes the value before the key, the reverse of putString.
        body.putValue(sheet.toGooglePayJson(merchant), "sheet");
        return body;
    }

    @Override
    public final int method() {
        return 2;
    }

    @Override
    public final ContentEncoding encoding() {
        return new RequestEncoding(0);
    }

    @Override
    public final String url() {
        return "api/mobile/v1/checkout";
    }
}
