/*
 * Request to api/mobile/v1/validate whose body combines the merchant origin with the payment sheet
 * that PaymentHub.toGooglePayJson renders for that merchant.
 */
package app.payment;

import app.activity.NullChecks;
import app.payment.request.MerchantDetails;
import app.pay.PaymentHub;
import net.norsarix.BaseRequest;
import net.norsarix.Body;
import net.norsarix.ContentEncoding;
import net.norsarix.RequestEncoding;

public final class ValidateSheetRequest
        extends BaseRequest {
    public final MerchantDetails merchantDetails;
    public final PaymentHub sheetParams;

    @Override
    public final Body body() {
        // The body holds merchant_origin and a sheet value; the constructor does not check
        // sheetParams, so it must be non-null by the time body runs.
        Body body = new Body();
        MerchantDetails merchant = merchantDetails;
        body.putString("merchant_origin", merchant.origin);
        body.putValue(sheetParams.toGooglePayJson(merchant), "sheet");
        return body;
    }

    @Override
    public final int method() {
        // Same method as PurchaseRequest.
        return 2;
    }

    public ValidateSheetRequest(MerchantDetails merchantDetails, PaymentHub sheetParams) {
        super();
        NullChecks.checkNotNullParameter(merchantDetails, "merchantDetails");
        this.merchantDetails = merchantDetails;
        this.sheetParams = sheetParams;
    }

    @Override
    public final ContentEncoding encoding() {
        // Uses the same RequestEncoding(0) as every PurchaseRequest kind.
        return new RequestEncoding(0);
    }

    @Override
    public final String url() {
        return "api/mobile/v1/validate";
    }
}
