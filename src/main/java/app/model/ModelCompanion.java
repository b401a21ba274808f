/*
 * Selects a parser lambda by code and runs it through Parsing.parseWith, which returns an Outcome.
 * Each lambda reads the node's body and builds one response type: 15 a payment method, 17 a card
 * status, 19 a card, 21 a status with details, 22 a status-only response, and 23 a purchase token.
 * Any other code throws IllegalStateException before parsing starts, not as a failed Outcome.
 */
package app.model;

import androidx.lifecycle.OneArgLambda;
import app.payment.BaseStatusResponse;
import app.payment.CardInfo;
import app.payment.CardStatusResponse;
import app.payment.CardTokenType;
import app.payment.PaymentMethodResponse;
import app.payment.StatusWithDetails;
import j6.Parsing;
import net.norsarix.Body;
import net.norsarix.FetchException;
import net.norsarix.Outcome;
import net.norsarix.ParamKind;
import net.norsarix.StringValue;

/**
 * The JSON parser companion of a response model; code names the model.
 */
public final class ModelCompanion {
    public final int code;

    public ModelCompanion(int code) {
        this.code = code;
    }

    /**
     * The model read from json, or the FetchException that names the missing or mistyped key.
     */
    public Outcome parse(ParamKind json) {
        switch (code) {
            case 15:
                return Parsing.parseWith(json, node -> {
                    Body body = ((ParamKind) node).requireBody();
                    // A type string that parseTokenType does not recognise comes back as null and
                    // becomes a FetchException that names the raw value.
                    CardTokenType type = (CardTokenType) OneArgLambda.parseTokenType.invoke(new StringValue(body.getString("payment_method_type")));
                    if (type == null) {
                        throw new FetchException("Unknown payment method type: " + body.getString("payment_method_type"));
                    }
                    // card_network is optional. When it is absent the brand stays null and no
                    // lookup is made.
                    String network = body.optString("card_network");
                    // The type is stored as ordinal + 1, the scheme in which 0 means null, so the
                    // first enum constant is stored as 1.
                    return new PaymentMethodResponse(body.getString("status"), body.getInt("code"), body.optString("name"),
                            type.ordinal() + 1, body.optString("label"),
                            network == null ? null : com.bumptech.glide.NameUtils.cardBrandOf(network));
                });
            case 17:
                return Parsing.parseWith(json, node -> {
                    Body body = ((ParamKind) node).requireBody();
                    // The nested card object goes through the shared parseCard lambda, the same
                    // one that code 19 applies to the whole node.
                    CardInfo card = (CardInfo) OneArgLambda.parseCard.invoke(body.getElement("card"));
                    return new CardStatusResponse(body.getString("status"), body.getInt("code"), card);
                });
            case 19:
                return Parsing.parseWith(json, OneArgLambda.parseCard);
            case 21:
                return Parsing.parseWith(json, node -> {
                    Body body = ((ParamKind) node).requireBody();
                    // Only status and code are read with the required getters. name, label,
                    // description and reference use optString and may be absent.
                    return new StatusWithDetails(body.getString("status"), body.optString("name"), body.optString("label"),
                            body.optString("description"), body.optString("reference"), body.getInt("code"));
                });
            case 22:
                return Parsing.parseWith(json, node -> {
                    Body body = ((ParamKind) node).requireBody();
                    // Builds a base response from status and code, then converts it through
                    // toStatusOnly.
                    return OneArgLambda.toStatusOnly.invoke(new BaseStatusResponse(body.getString("status"), body.getInt("code")));
                });
            case 23:
                return Parsing.parseWith(json, OneArgLambda.parsePurchaseToken);
            default:
                throw new IllegalStateException("No JSON parser for model " + code);
        }
    }
}
