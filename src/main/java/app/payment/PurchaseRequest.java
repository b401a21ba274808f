/*
 * One request class for three endpoints, selected by requestKind. The same token string is sent
 * under a different key and to a different URL for each kind. Both body and url switch on that
 * kind, and any value other than 0 and 1 takes the kind 2 branch in both.
 */
package app.payment;

import app.activity.NullChecks;
import net.norsarix.BaseRequest;
import net.norsarix.Body;
import net.norsarix.ContentEncoding;
import net.norsarix.RequestEncoding;

public final class PurchaseRequest extends BaseRequest {
    /**
     * Holds the purchase token, card id or binding id, depending on requestKind; the constructor
     * null-checks it in every case.
     */
    public final String token;
    // 0: payment check by purchase token, 1: card sync, 2: binding verification
    public final int requestKind;

    @Override
    public final Body body() {
        switch (requestKind) {
            case 0:
                Body body = new Body();
                // Kind 0 nests the token: the result holds a "params" entry, and that inner body
                // maps purchase_token to the token.
                Body params = new Body();
                params.putString("purchase_token", token);
                body.putValue(params, "params");
                return body;
            case 1:
                body = new Body();
                body.putString("card_id", token);
                return body;
            default:
                body = new Body();
                body.putString("binding_id", token);
                return body;
        }
    }

    @Override
    public final ContentEncoding encoding() {
        // Every kind uses the same encoding, RequestEncoding(0).
        switch (requestKind) {
            case 0:
                return new RequestEncoding(0);
            case 1:
                return new RequestEncoding(0);
            default:
                return new RequestEncoding(0);
        }
    }

    @Override
    public final int method() {
        return 2;
    }

    @Override
    public final String url() {
        switch (requestKind) {
            case 0:
                return "api/check_payment";
            case 1:
                return "api/mobile/v1/sync_user_card";
            default:
                return "v1/verify_binding";
        }
    }

    public PurchaseRequest(String token, int requestKind) {
        super();
        this.requestKind = requestKind;
        // The error label names the token by kind: cardId for 1, bindingId for 2, purchaseToken
        // for anything else.
        if (requestKind != 1) {
            if (requestKind != 2) {
                NullChecks.checkNotNullParameter(token, "purchaseToken");
                this.token = token;
            } else {
                NullChecks.checkNotNullParameter(token, "bindingId");
                this.token = token;
            }
        } else {
            NullChecks.checkNotNullParameter(token, "cardId");
            this.token = token;
        }
    }
}
